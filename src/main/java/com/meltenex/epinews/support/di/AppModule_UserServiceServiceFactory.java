/*
 * Adapts AppModule.userServiceService to Dagger's Factory interface for the UserService type. get
 * calls the stored module each time and throws a NullPointerException if it returns null instead
 * of a service.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_UserServiceServiceFactory implements Factory<UserService> {
  private final AppModule module;

  public AppModule_UserServiceServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserService get() {
    return Preconditions.checkNotNull(
            module.userServiceService(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(AppModule module) {
    return new AppModule_UserServiceServiceFactory(module);
  }
}
