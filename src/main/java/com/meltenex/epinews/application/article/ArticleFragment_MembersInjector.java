/*
 * Fills the three @Inject fields of ArticleFragment from their providers. injectMembers sets all
 * three at once, while the static inject methods set one field each. They write the fields
 * directly, which works because the fields are package-private and this class shares their
 * package.
 */
package com.meltenex.epinews.application.article;

import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;
import com.meltenex.epinews.support.config.Configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final Provider<ArticleFragmentPresenter> presenterProvider;

  private final Provider<ShareSocialNetwork> shareSocialNetworkProvider;

  private final Provider<Configuration> configurationProvider;

  public ArticleFragment_MembersInjector(Provider<ArticleFragmentPresenter> presenterProvider,
      Provider<ShareSocialNetwork> shareSocialNetworkProvider,
      Provider<Configuration> configurationProvider) {
    this.presenterProvider = presenterProvider;
    this.shareSocialNetworkProvider = shareSocialNetworkProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * create only wraps the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<ArticleFragment> create(
      Provider<ArticleFragmentPresenter> presenterProvider,
      Provider<ShareSocialNetwork> shareSocialNetworkProvider,
      Provider<Configuration> configurationProvider) {
    return new ArticleFragment_MembersInjector(presenterProvider, shareSocialNetworkProvider, configurationProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from every provider; whether that yields a new or a shared
    // object is up to the provider.
    instance.presenter = presenterProvider.get();
    instance.shareSocialNetwork = shareSocialNetworkProvider.get();
    instance.configuration = configurationProvider.get();
  }

  public static void injectPresenter(ArticleFragment instance,
      Provider<ArticleFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectShareSocialNetwork(ArticleFragment instance,
      Provider<ShareSocialNetwork> shareSocialNetworkProvider) {
    instance.shareSocialNetwork = shareSocialNetworkProvider.get();
  }

  public static void injectConfiguration(ArticleFragment instance,
      Provider<Configuration> configurationProvider) {
    instance.configuration = configurationProvider.get();
  }
}
