/*
 * Fetches traffic incidents from GetIncidents on the io scheduler and hands each emitted list to
 * the bound TrafficScreen on the Android main thread; click events are passed to the same screen.
 * bind must come before clicks or unbind, and unbind disposes the subscription.
 */
package com.meltenex.epinews.application.services.traffic;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TrafficFragmentPresenter {

    private TrafficScreen screen;
    private final GetIncidents getIncidents;
    private Disposable disposable;

    public TrafficFragmentPresenter(GetIncidents getIncidents){
        this.getIncidents = getIncidents;
    }

    public void bind(TrafficScreen screen){
        this.screen = screen;

        // Kept so that unbind can dispose it; each bind starts a new subscription and overwrites
        // this field.
        disposable = getIncidents.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(screen::appendItems, e -> showException(e));
    }

    private void showException(Throwable e) {
        screen.showError("Ha ocurrido un error");
    }

    public void unbind() {
        if (disposable != null) disposable.dispose();
    }

    public void trafficItemWasClicked(TrafficItem trafficItem) {
        screen.navigateTo(trafficItem);
    }
}
