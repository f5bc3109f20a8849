/*
 * A Dagger MembersInjector for MainActivity. injectMembers rejects a null activity, then calls
 * get() on each Provider and assigns the results to the activity's package-private presenter and
 * userManager fields. The static helpers each inject a single field, taking its Provider directly.
 */
package com.meltenex.epinews.application.main;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    return new MainActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances are shared depends on how the
    // providers are scoped.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  public static void injectPresenter(MainActivity instance,
      Provider<MainPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserManager(MainActivity instance,
      Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
