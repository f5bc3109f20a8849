/*
 * Sets a ServicesFragment's presenter field from a Provider of ServicesPresenter, with one get()
 * call per injection. Whether presenter instances are shared is up to that Provider.
 */
package com.meltenex.epinews.application.services;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
  private final Provider<ServicesPresenter> presenterProvider;

  public ServicesFragment_MembersInjector(Provider<ServicesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServicesFragment> create(Provider<ServicesPresenter> presenterProvider) {
    return new ServicesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * A static variant that does the same assignment without the null check.
   */
  public static void injectPresenter(ServicesFragment instance,
      Provider<ServicesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
