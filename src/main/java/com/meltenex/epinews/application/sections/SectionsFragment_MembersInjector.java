/*
 * Sets a SectionsFragment's presenter field from a Provider of SectionsPresenter, with one get()
 * call per injection. Whether presenter instances are shared therefore depends on that Provider.
 */
package com.meltenex.epinews.application.sections;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionsFragment_MembersInjector implements MembersInjector<SectionsFragment> {
  private final Provider<SectionsPresenter> presenterProvider;

  public SectionsFragment_MembersInjector(Provider<SectionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SectionsFragment> create(Provider<SectionsPresenter> presenterProvider) {
    return new SectionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SectionsFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but without the null check.
   */
  public static void injectPresenter(SectionsFragment instance,
      Provider<SectionsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
