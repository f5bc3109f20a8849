/*
 * Sets NewsActivity's injected UserManager field from a Provider. injectMembers rejects a null
 * activity and then assigns the field, while the static injectUserManager does the same assignment
 * without that check. Each call asks the provider again, so whether activities share one
 * UserManager depends on how the provider is scoped.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
  private final Provider<UserManager> userManagerProvider;

  public NewsActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<NewsActivity> create(Provider<UserManager> userManagerProvider) {
    return new NewsActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(NewsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
  }

  public static void injectUserManager(NewsActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
