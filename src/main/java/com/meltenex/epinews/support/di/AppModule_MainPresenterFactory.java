/*
 * Supplies MainPresenter instances to the Dagger graph by delegating to AppModule.mainPresenter.
 * The constructor or create stores the module and two providers. Each get call pulls a
 * LeisureService and a LoadConfiguration from those providers and passes them to the module.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.main.LoadConfiguration;
import com.meltenex.epinews.application.main.MainPresenter;
import com.meltenex.epinews.services.leisure.LeisureService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MainPresenterFactory implements Factory<MainPresenter> {
    private final AppModule module;

    private final Provider<LeisureService> leisureServiceProvider;

    private final Provider<LoadConfiguration> loadConfigurationProvider;

    public AppModule_MainPresenterFactory(
            AppModule module,
            Provider<LeisureService> leisureServiceProvider,
            Provider<LoadConfiguration> loadConfigurationProvider) {
        this.module = module;
        this.leisureServiceProvider = leisureServiceProvider;
        this.loadConfigurationProvider = loadConfigurationProvider;
    }

    /**
     * Both providers are asked on every call, the leisure service first, since Java evaluates
     * arguments left to right. A null result from the module fails with a NullPointerException
     * carrying the message below instead of reaching the injection site.
     */
    @Override
    public MainPresenter get() {
        return Preconditions.checkNotNull(
                module.mainPresenter(
                        leisureServiceProvider.get(),
                        loadConfigurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainPresenter> create(
            AppModule module,
            Provider<LeisureService> leisureServiceProvider,
            Provider<LoadConfiguration> loadConfigurationProvider) {
        return new AppModule_MainPresenterFactory(
                module,
                leisureServiceProvider,
                loadConfigurationProvider);
    }
}
