/*
 * Fills the two @Inject fields of ArticleActivity from providers: injectMembers sets both at once
 * after a null check, while the static helpers set one field each.
 */
package com.meltenex.epinews.application.article;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  private final Provider<ArticlePresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public ArticleActivity_MembersInjector(
      Provider<ArticlePresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ArticleActivity> create(
      Provider<ArticlePresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
    return new ArticleActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  /**
   * Each call asks the providers again, so whether the activity gets a fresh or shared presenter
   * and user manager depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(ArticleActivity instance) {
    // A null instance fails fast with a clear message instead of a bare NullPointerException at
    // the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  public static void injectPresenter(
      ArticleActivity instance, Provider<ArticlePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserManager(
      ArticleActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
