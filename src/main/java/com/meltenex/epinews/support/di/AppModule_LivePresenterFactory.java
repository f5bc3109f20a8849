/*
 * Adapts AppModule.livePresenter to Dagger's Factory interface. Each get() resolves a
 * Configuration through the stored provider and passes it to the module, which returns a new
 * LivePresenter. A null result becomes a NullPointerException with a fixed message.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.live.LivePresenter;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LivePresenterFactory implements Factory<LivePresenter> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  /**
   * The provider is kept and resolved on each get(), so no Configuration is captured at
   * construction.
   */
  public AppModule_LivePresenterFactory(AppModule module,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LivePresenter get() {
    return Preconditions.checkNotNull(
        module.livePresenter(configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor.
   */
  public static Factory<LivePresenter> create(AppModule module,
      Provider<Configuration> configurationProvider) {
    return new AppModule_LivePresenterFactory(module, configurationProvider);
  }
}
