/*
 * Adapts AppModule.shareSocialNetwork to Dagger's Factory interface with no other dependencies.
 * get returns the module's ShareSocialNetwork and turns a null result into a NullPointerException
 * carrying the message below.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ShareSocialNetworkFactory implements Factory<ShareSocialNetwork> {
  private final AppModule module;

  public AppModule_ShareSocialNetworkFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ShareSocialNetwork get() {
    return Preconditions.checkNotNull(
        module.shareSocialNetwork(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<ShareSocialNetwork> create(AppModule module) {
    return new AppModule_ShareSocialNetworkFactory(module);
  }
}
