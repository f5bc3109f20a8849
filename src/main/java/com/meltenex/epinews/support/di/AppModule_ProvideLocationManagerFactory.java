/*
 * Supplies LocationManager objects to Dagger through AppModule.provideLocationManager, feeding it
 * a Configuration read from the stored provider on every get call.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
    private final AppModule module;

    private final Provider<Configuration> configurationProvider;

    public AppModule_ProvideLocationManagerFactory(
            AppModule module, Provider<Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    /**
     * The module's result is checked before returning; null leads to a NullPointerException with
     * the message below rather than a null LocationManager being injected.
     */
    @Override
    public LocationManager get() {
        return Preconditions.checkNotNull(
                module.provideLocationManager(configurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<LocationManager> create(
            AppModule module, Provider<Configuration> configurationProvider) {
        return new AppModule_ProvideLocationManagerFactory(module, configurationProvider);
    }
}
