/*
 * Adapts AppModule.configuration() to Dagger's Factory interface. Every get() re-reads the
 * application-held Configuration and throws NullPointerException with a fixed message if it is
 * null.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ConfigurationFactory implements Factory<Configuration> {
  private final AppModule module;

  public AppModule_ConfigurationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Configuration get() {
    return Preconditions.checkNotNull(
        module.configuration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Configuration> create(AppModule module) {
    return new AppModule_ConfigurationFactory(module);
  }
}
