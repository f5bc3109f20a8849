/*
 * Adapts AppModule.leisureTabFactory to Dagger's Factory interface. On each get() it resolves a
 * Configuration, then has the module build a new LeisureTabFactory from that configuration and the
 * module's context. A null from the module is reported as a NullPointerException with a fixed
 * message.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.leisure.list.LeisureTabFactory;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LeisureTabFactoryFactory implements Factory<LeisureTabFactory> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  /**
   * Stores the provider instead of a Configuration, so the lookup happens only when get() is
   * called.
   */
  public AppModule_LeisureTabFactoryFactory(AppModule module,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LeisureTabFactory get() {
    return Preconditions.checkNotNull(
        module.leisureTabFactory(configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor.
   */
  public static Factory<LeisureTabFactory> create(AppModule module,
      Provider<Configuration> configurationProvider) {
    return new AppModule_LeisureTabFactoryFactory(module, configurationProvider);
  }
}
