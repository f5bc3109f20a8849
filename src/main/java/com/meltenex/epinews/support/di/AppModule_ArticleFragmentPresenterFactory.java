/*
 * Lets Dagger get an ArticleFragmentPresenter on demand by delegating to
 * AppModule.articleFragmentPresenter. The two providers are stored at construction and queried on
 * every get(), so each call pulls new dependencies and yields a new presenter. A null result
 * becomes a NullPointerException with a fixed message.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.article.ArticleFragmentPresenter;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ArticleFragmentPresenterFactory implements Factory<ArticleFragmentPresenter> {
  private final AppModule module;

  /**
   * Resolves to AppModule.configuration() when wired by the component.
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<ContentService> contentServiceProvider;

  public AppModule_ArticleFragmentPresenterFactory(AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ContentService> contentServiceProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  /**
   * Dependencies are fetched in parameter order, configuration first and then content service,
   * before the module method runs.
   */
  @Override
  public ArticleFragmentPresenter get() {
    return Preconditions.checkNotNull(
        module.articleFragmentPresenter(configurationProvider.get(), contentServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, for callers that need a Factory reference.
   */
  public static Factory<ArticleFragmentPresenter> create(AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ContentService> contentServiceProvider) {
    return new AppModule_ArticleFragmentPresenterFactory(module, configurationProvider, contentServiceProvider);
  }
}
