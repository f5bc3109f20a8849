/*
 * Adapts AppModule.loadConfiguration() to Dagger's Factory interface. Each get() returns a new
 * LoadConfiguration bound to the module's context, and a null result throws NullPointerException
 * with a fixed message.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.main.LoadConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_LoadConfigurationFactory implements Factory<LoadConfiguration> {
  private final AppModule module;

  public AppModule_LoadConfigurationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LoadConfiguration get() {
    return Preconditions.checkNotNull(
        module.loadConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadConfiguration> create(AppModule module) {
    return new AppModule_LoadConfigurationFactory(module);
  }
}
