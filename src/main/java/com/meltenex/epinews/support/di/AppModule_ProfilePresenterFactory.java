/*
 * Produces ProfilePresenter objects for Dagger: get takes a UserService from the stored provider,
 * passes it to AppModule.profilePresenter and throws a NullPointerException if the module returns
 * null.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.user.profile.ProfilePresenter;
import com.meltenex.epinews.services.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final AppModule module;

  /**
   * Asked for a UserService on each get call, so the presenter sees whatever instance this
   * provider's binding hands out at that moment.
   */
  private final Provider<UserService> userServiceProvider;

  public AppModule_ProfilePresenterFactory(
      AppModule module, Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ProfilePresenter get() {
    return Preconditions.checkNotNull(
        module.profilePresenter(userServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePresenter> create(
      AppModule module, Provider<UserService> userServiceProvider) {
    return new AppModule_ProfilePresenterFactory(module, userServiceProvider);
  }
}
