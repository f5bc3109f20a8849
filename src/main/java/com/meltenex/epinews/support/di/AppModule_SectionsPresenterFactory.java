/*
 * Produces SectionsPresenter objects for Dagger from AppModule.sectionsPresenter, which takes a
 * ContentService. The service comes from the stored provider each time get runs. A null presenter
 * from the module is rejected with a NullPointerException.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.sections.SectionsPresenter;
import com.meltenex.epinews.services.content.ContentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SectionsPresenterFactory implements Factory<SectionsPresenter> {
    private final AppModule module;

    private final Provider<ContentService> contentServiceProvider;

    public AppModule_SectionsPresenterFactory(
            AppModule module, Provider<ContentService> contentServiceProvider) {
        this.module = module;
        this.contentServiceProvider = contentServiceProvider;
    }

    @Override
    public SectionsPresenter get() {
        return Preconditions.checkNotNull(
                module.sectionsPresenter(contentServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, returned as the Factory interface so callers depend
     * only on get.
     */
    public static Factory<SectionsPresenter> create(
            AppModule module, Provider<ContentService> contentServiceProvider) {
        return new AppModule_SectionsPresenterFactory(module, contentServiceProvider);
    }
}
