/*
 * Adapts AppModule.leisureService to Dagger's Factory interface. Each get() first resolves a
 * Configuration from the stored provider and then lets the module build a new ApiLeisureService
 * with it. A null result throws NullPointerException with a fixed message.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LeisureServiceFactory implements Factory<LeisureService> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  /**
   * The configuration provider is kept rather than resolved here, so each get() sees the current
   * configuration.
   */
  public AppModule_LeisureServiceFactory(AppModule module,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LeisureService get() {
    return Preconditions.checkNotNull(
        module.leisureService(configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor.
   */
  public static Factory<LeisureService> create(AppModule module,
      Provider<Configuration> configurationProvider) {
    return new AppModule_LeisureServiceFactory(module, configurationProvider);
  }
}
