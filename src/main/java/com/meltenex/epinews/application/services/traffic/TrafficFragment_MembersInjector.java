/*
 * Sets a TrafficFragment's presenter field from a Provider, either through a MembersInjector
 * instance or through the static injectPresenter helper.
 */
package com.meltenex.epinews.application.services.traffic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficFragment_MembersInjector implements MembersInjector<TrafficFragment> {
  private final Provider<TrafficFragmentPresenter> presenterProvider;

  public TrafficFragment_MembersInjector(Provider<TrafficFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrafficFragment> create(
      Provider<TrafficFragmentPresenter> presenterProvider) {
    return new TrafficFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrafficFragment instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one presenter follows the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * This static variant has no null check, so a null instance fails with a NullPointerException at
   * the field write.
   */
  public static void injectPresenter(TrafficFragment instance,
      Provider<TrafficFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
