/*
 * Sets CinemaListFragment's injected presenter from a Provider, via injectMembers on an instance
 * or via the static injectPresenter. Only injectMembers checks for a null fragment, throwing
 * NullPointerException. The fragment's onCreateView needs this done before it calls
 * presenter.bind.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinemaListFragment_MembersInjector implements MembersInjector<CinemaListFragment> {
  private final Provider<CinemaListPresenter> presenterProvider;

  public CinemaListFragment_MembersInjector(Provider<CinemaListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CinemaListFragment> create(
      Provider<CinemaListPresenter> presenterProvider) {
    return new CinemaListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CinemaListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CinemaListFragment instance,
      Provider<CinemaListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
