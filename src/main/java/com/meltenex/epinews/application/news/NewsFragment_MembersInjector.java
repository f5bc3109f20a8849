/*
 * Sets NewsFragment's two injected fields, the presenter and the UserManager, from their
 * providers. injectMembers rejects a null fragment and then fills both fields. The static
 * injectPresenter and injectUserManager each set a single field without that check. Every call
 * asks its provider afresh. NewsFragment injects itself in onCreateView, so each new view can get
 * a new presenter unless the provider returns a shared one.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<NewsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    return new NewsFragment_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  public static void injectPresenter(NewsFragment instance, Provider<NewsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserManager(NewsFragment instance,
      Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
