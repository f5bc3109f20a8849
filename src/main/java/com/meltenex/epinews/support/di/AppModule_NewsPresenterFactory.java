/*
 * Produces NewsPresenter objects for Dagger from AppModule.newsPresenter, which needs a
 * Configuration and a ContentService. Both come from providers kept in fields. On every call, get
 * reads them in that order, passes them to the module and rejects a null result.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.news.NewsPresenter;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NewsPresenterFactory implements Factory<NewsPresenter> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ContentService> contentServiceProvider;

  public AppModule_NewsPresenterFactory(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ContentService> contentServiceProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  /**
   * The configuration provider is evaluated before the content service provider because Java
   * evaluates arguments left to right. A NullPointerException is thrown here if the module returns
   * null.
   */
  @Override
  public NewsPresenter get() {
    return Preconditions.checkNotNull(
        module.newsPresenter(configurationProvider.get(), contentServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsPresenter> create(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ContentService> contentServiceProvider) {
    return new AppModule_NewsPresenterFactory(
        module, configurationProvider, contentServiceProvider);
  }
}
