/*
 * Adapts AppModule.articlePresenter to Dagger's Factory interface. It holds the module plus
 * providers for Configuration and ContentService, and it consults those providers anew on each
 * get(). Repeated calls therefore give separate presenters, each with its own GetNews. A null from
 * the module method is rejected with NullPointerException.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.article.ArticlePresenter;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ArticlePresenterFactory implements Factory<ArticlePresenter> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  /**
   * Each get() on this provider yields a new ApiContentService, because that binding is unscoped.
   */
  private final Provider<ContentService> contentServiceProvider;

  public AppModule_ArticlePresenterFactory(AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ContentService> contentServiceProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  /**
   * Providers are read in the module method's parameter order, configuration then content service.
   */
  @Override
  public ArticlePresenter get() {
    return Preconditions.checkNotNull(
        module.articlePresenter(configurationProvider.get(), contentServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; returns the object as a Factory.
   */
  public static Factory<ArticlePresenter> create(AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ContentService> contentServiceProvider) {
    return new AppModule_ArticlePresenterFactory(module, configurationProvider, contentServiceProvider);
  }
}
