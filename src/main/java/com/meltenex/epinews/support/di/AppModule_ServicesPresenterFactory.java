/*
 * Produces ServicesPresenter objects for Dagger. Each get call reads a Configuration from the
 * stored provider, passes it to AppModule.servicesPresenter and returns the result, throwing a
 * NullPointerException when the module gives back null.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.ServicesPresenter;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ServicesPresenterFactory implements Factory<ServicesPresenter> {
    private final AppModule module;

    /**
     * Not read in the constructor, only inside get, so the Configuration is resolved lazily each
     * time a presenter is requested.
     */
    private final Provider<Configuration> configurationProvider;

    public AppModule_ServicesPresenterFactory(
            AppModule module, Provider<Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public ServicesPresenter get() {
        return Preconditions.checkNotNull(
                module.servicesPresenter(configurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ServicesPresenter> create(
            AppModule module, Provider<Configuration> configurationProvider) {
        return new AppModule_ServicesPresenterFactory(module, configurationProvider);
    }
}
