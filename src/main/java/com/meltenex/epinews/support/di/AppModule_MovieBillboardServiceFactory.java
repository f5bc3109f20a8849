/*
 * Adapts AppModule.movieBillboardService to Dagger's Factory interface with no dependencies: get
 * asks the stored module for a MovieBillboardService and rejects a null result with a
 * NullPointerException.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_MovieBillboardServiceFactory implements Factory<MovieBillboardService> {
    private final AppModule module;

    public AppModule_MovieBillboardServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MovieBillboardService get() {
        return Preconditions.checkNotNull(
                module.movieBillboardService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, but typed as the Factory interface.
     */
    public static Factory<MovieBillboardService> create(AppModule module) {
        return new AppModule_MovieBillboardServiceFactory(module);
    }
}
