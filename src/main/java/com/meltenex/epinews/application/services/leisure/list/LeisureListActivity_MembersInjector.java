/*
 * Fills the two injected fields of LeisureListActivity from providers. injectMembers sets both
 * fields at once and rejects a null activity, while each static helper sets one field without that
 * check. Every call asks its provider again, so whether an instance is reused is up to the
 * provider.
 */
package com.meltenex.epinews.application.services.leisure.list;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeisureListActivity_MembersInjector implements MembersInjector<LeisureListActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<LeisureTabFactory> leisureTabFactoryProvider;

  public LeisureListActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<LeisureTabFactory> leisureTabFactoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.leisureTabFactoryProvider = leisureTabFactoryProvider;
  }

  public static MembersInjector<LeisureListActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<LeisureTabFactory> leisureTabFactoryProvider) {
    return new LeisureListActivity_MembersInjector(userManagerProvider, leisureTabFactoryProvider);
  }

  @Override
  public void injectMembers(LeisureListActivity instance) {
    // Fails at once with a clear message rather than writing into a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.leisureTabFactory = leisureTabFactoryProvider.get();
  }

  public static void injectUserManager(
      LeisureListActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectLeisureTabFactory(
      LeisureListActivity instance, Provider<LeisureTabFactory> leisureTabFactoryProvider) {
    instance.leisureTabFactory = leisureTabFactoryProvider.get();
  }
}
