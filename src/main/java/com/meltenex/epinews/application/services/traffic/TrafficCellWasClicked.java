/*
 * Event bus for traffic row taps. One instance, created on the first getInstance call, is shared
 * by the adapter that sends items and the fragment that listens. Its PublishSubject delivers only
 * taps made after a subscriber joins.
 */
package com.meltenex.epinews.application.services.traffic;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class TrafficCellWasClicked {

    private static TrafficCellWasClicked instance;
    private PublishSubject<TrafficItem> subject = PublishSubject.create();

    public static TrafficCellWasClicked getInstance() {
        if (instance == null) {
            instance = new TrafficCellWasClicked();
        }
        return instance;
    }

    public void sendEvent(TrafficItem item) {
        subject.onNext(item);
    }

    public Observable<TrafficItem> getEvents() {
        return subject;
    }


}
