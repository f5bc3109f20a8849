/*
 * Fills LeisureDetailActivity's injected fields from dagger providers. create builds the injector;
 * injectMembers sets userManager and then presenter, calling get on each provider once per
 * injection. The static helpers set a single field from a given provider.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeisureDetailActivity_MembersInjector
    implements MembersInjector<LeisureDetailActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<LeisureDetailPresenter> presenterProvider;

  public LeisureDetailActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<LeisureDetailPresenter> presenterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeisureDetailActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<LeisureDetailPresenter> presenterProvider) {
    return new LeisureDetailActivity_MembersInjector(userManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LeisureDetailActivity instance) {
    // A null target fails fast with a NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Each static helper sets one field and leaves the other untouched.
   */
  public static void injectUserManager(
      LeisureDetailActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectPresenter(
      LeisureDetailActivity instance, Provider<LeisureDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
