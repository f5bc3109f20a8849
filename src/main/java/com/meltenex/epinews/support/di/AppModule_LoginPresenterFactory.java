/*
 * Adapts AppModule.loginPresenter to Dagger's Factory interface. Each get() resolves a
 * UserService, which is a new ApiUserService from the module. The module then pairs it with the
 * shared user manager inside a LoginUser. A null presenter is rejected with NullPointerException.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.user.login.LoginPresenter;
import com.meltenex.epinews.services.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LoginPresenterFactory implements Factory<LoginPresenter> {
  private final AppModule module;

  /**
   * Bound to userServiceService() in AppModule, which builds a new ApiUserService per call.
   */
  private final Provider<UserService> userServiceProvider;

  public AppModule_LoginPresenterFactory(AppModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    return Preconditions.checkNotNull(
        module.loginPresenter(userServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor.
   */
  public static Factory<LoginPresenter> create(AppModule module,
      Provider<UserService> userServiceProvider) {
    return new AppModule_LoginPresenterFactory(module, userServiceProvider);
  }
}
