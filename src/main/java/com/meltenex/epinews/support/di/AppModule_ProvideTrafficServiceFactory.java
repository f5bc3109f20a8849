/*
 * Adapts AppModule.provideTrafficService to Dagger's Factory interface. The factory has no
 * dependencies besides the module, and get passes on whatever the module returns unless it is
 * null, which raises a NullPointerException.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.traffic.TrafficService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTrafficServiceFactory implements Factory<TrafficService> {
    private final AppModule module;

    public AppModule_ProvideTrafficServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public TrafficService get() {
        return Preconditions.checkNotNull(
                module.provideTrafficService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrafficService> create(AppModule module) {
        return new AppModule_ProvideTrafficServiceFactory(module);
    }
}
