/*
 * Adapts AppModule.contentService() to Dagger's Factory interface. Each get() returns a new
 * ApiContentService, and a null result becomes a NullPointerException with a fixed message.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.content.ContentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ContentServiceFactory implements Factory<ContentService> {
  private final AppModule module;

  public AppModule_ContentServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContentService get() {
    return Preconditions.checkNotNull(
        module.contentService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentService> create(AppModule module) {
    return new AppModule_ContentServiceFactory(module);
  }
}
