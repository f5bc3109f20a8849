/*
 * Sets MovieActivity's two @Inject fields, userManager and presenter, from their providers.
 * injectMembers fills both, while the static helpers each set one field. Since the values are
 * written straight into the fields, those fields cannot be private.
 */
package com.meltenex.epinews.application.services.moviebillboard.movie;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieActivity_MembersInjector implements MembersInjector<MovieActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<MoviePresenter> presenterProvider;

  public MovieActivity_MembersInjector(
      Provider<UserManager> userManagerProvider, Provider<MoviePresenter> presenterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MovieActivity> create(
      Provider<UserManager> userManagerProvider, Provider<MoviePresenter> presenterProvider) {
    return new MovieActivity_MembersInjector(userManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MovieActivity instance) {
    // A null activity fails at once with NullPointerException, before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection. Whether it returns a new or a shared instance depends on
    // the provider.
    instance.userManager = userManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserManager(
      MovieActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectPresenter(
      MovieActivity instance, Provider<MoviePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
