/*
 * Shared bus for navigation item clicks: views post the clicked item and every subscriber receives
 * it. A PublishSubject replays nothing, so a subscriber only sees clicks made after it subscribed.
 */
package com.meltenex.epinews.application.navigationbar;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class NavBarItemViewWasClicked {
  private static NavBarItemViewWasClicked instance;
  private PublishSubject<NavigationBarItem> subject;

  public NavBarItemViewWasClicked() {
    this.subject = PublishSubject.create();
  }

  /**
   * Lazily creates one shared instance. The public constructor still allows separate buses.
   */
  public static NavBarItemViewWasClicked getInstance() {
    if (instance == null)
      instance = new NavBarItemViewWasClicked();

    return instance;
  }

  public void sendEvent(NavigationBarItem item) {
    subject.onNext(item);
  }

  public Observable<NavigationBarItem> getEvents() {
    return subject;
  }
}
