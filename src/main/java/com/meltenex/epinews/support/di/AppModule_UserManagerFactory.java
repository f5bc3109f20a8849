/*
 * Adapts AppModule.userManager to Dagger's Factory interface. get takes no inputs besides the
 * stored module and throws a NullPointerException, with the message below, if the module returns
 * null.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.support.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_UserManagerFactory implements Factory<UserManager> {
  private final AppModule module;

  public AppModule_UserManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserManager get() {
    return Preconditions.checkNotNull(
        module.userManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserManager> create(AppModule module) {
    return new AppModule_UserManagerFactory(module);
  }
}
