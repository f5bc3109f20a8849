/*
 * Sets a TVGuideActivity's presenter and userManager fields from two Providers. They are set
 * either together through injectMembers or one at a time through the static helpers.
 */
package com.meltenex.epinews.application.services.tvguide;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVGuideActivity_MembersInjector implements MembersInjector<TVGuideActivity> {
  private final Provider<TVGuidePresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public TVGuideActivity_MembersInjector(Provider<TVGuidePresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<TVGuideActivity> create(
      Provider<TVGuidePresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
    return new TVGuideActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(TVGuideActivity instance) {
    // A null activity is rejected before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before userManager. Each get asks its provider again, so any sharing of
    // instances follows the providers' scope.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  /**
   * The static helpers skip the null check and set only one field, leaving the other unchanged.
   */
  public static void injectPresenter(TVGuideActivity instance,
      Provider<TVGuidePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserManager(TVGuideActivity instance,
      Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
