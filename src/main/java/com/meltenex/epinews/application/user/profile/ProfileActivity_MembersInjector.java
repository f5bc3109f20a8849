/*
 * Fills a ProfileActivity's presenter and userManager fields from the two providers it holds.
 * injectMembers sets both fields, and each static inject method sets one field from a provider
 * passed in. Every assignment calls get() on its provider again, so what an activity receives
 * depends on how that provider is scoped.
 */
package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public ProfileActivity_MembersInjector(Provider<ProfilePresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<ProfilePresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay visible to this class in the activity's
    // package. The presenter is set before the userManager.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  public static void injectPresenter(ProfileActivity instance,
      Provider<ProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserManager(ProfileActivity instance,
      Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
