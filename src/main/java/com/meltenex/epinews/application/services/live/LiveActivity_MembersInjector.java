/*
 * Assigns LiveActivity's presenter and userManager fields from Dagger Providers. injectMembers
 * sets both after a null check, and the two static helpers each set one field for callers that
 * inject them separately. Each assignment asks its provider for a value at that moment, so how the
 * provider is bound decides whether instances are shared.
 */
package com.meltenex.epinews.application.services.live;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveActivity_MembersInjector implements MembersInjector<LiveActivity> {
  private final Provider<LivePresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public LiveActivity_MembersInjector(
      Provider<LivePresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<LiveActivity> create(
      Provider<LivePresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
    return new LiveActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(LiveActivity instance) {
    // A null activity fails here with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two writes are independent; neither field's value is used while the other is being set.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  public static void injectPresenter(
      LiveActivity instance, Provider<LivePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserManager(
      LiveActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
