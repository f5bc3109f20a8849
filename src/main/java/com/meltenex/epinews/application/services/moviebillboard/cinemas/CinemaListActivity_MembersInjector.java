/*
 * Sets CinemaListActivity's injected userManager field from a Provider, either on an instance
 * through injectMembers or through the static helper. injectMembers rejects a null activity with a
 * NullPointerException, while injectUserManager has no such check. Each injection calls the
 * provider's get once.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinemaListActivity_MembersInjector implements MembersInjector<CinemaListActivity> {
  private final Provider<UserManager> userManagerProvider;

  public CinemaListActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<CinemaListActivity> create(Provider<UserManager> userManagerProvider) {
    return new CinemaListActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(CinemaListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
  }

  public static void injectUserManager(CinemaListActivity instance,
      Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
