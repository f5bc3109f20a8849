/*
 * Fills LeisureListFragment's presenter field from a Dagger Provider, either through the
 * MembersInjector instance method or through the static helper. Each call asks the provider for a
 * value at that moment, so how the provider is bound decides whether fragments share a presenter.
 */
package com.meltenex.epinews.application.services.leisure.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeisureListFragment_MembersInjector implements MembersInjector<LeisureListFragment> {
  private final Provider<LeisureListPresenter> presenterProvider;

  public LeisureListFragment_MembersInjector(Provider<LeisureListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeisureListFragment> create(
      Provider<LeisureListPresenter> presenterProvider) {
    return new LeisureListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeisureListFragment instance) {
    // A null fragment fails here with an explicit message, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      LeisureListFragment instance, Provider<LeisureListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
