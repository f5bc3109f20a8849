/*
 * Produces TVGuidePresenter objects for Dagger: get reads a Configuration from the stored
 * provider, hands it to AppModule.tvGuidePresenter and throws a NullPointerException if the module
 * returns null.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.tvguide.TVGuidePresenter;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_TvGuidePresenterFactory implements Factory<TVGuidePresenter> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  public AppModule_TvGuidePresenterFactory(
      AppModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public TVGuidePresenter get() {
    return Preconditions.checkNotNull(
        module.tvGuidePresenter(configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it only holds references and does no work until get is
   * called.
   */
  public static Factory<TVGuidePresenter> create(
      AppModule module, Provider<Configuration> configurationProvider) {
    return new AppModule_TvGuidePresenterFactory(module, configurationProvider);
  }
}
