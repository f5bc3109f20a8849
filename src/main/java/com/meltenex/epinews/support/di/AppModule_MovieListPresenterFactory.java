/*
 * Builds MovieListPresenter objects for Dagger from AppModule.movieListPresenter. The factory
 * holds the module and a MovieBillboardService provider. Every get call fetches the service from
 * that provider, hands it to the module and refuses a null presenter.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListPresenter;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MovieListPresenterFactory implements Factory<MovieListPresenter> {
    private final AppModule module;

    /**
     * Queried once per get call, so whether repeated calls yield the same service depends on how
     * this provider is bound, not on this factory.
     */
    private final Provider<MovieBillboardService> movieBillboardServiceProvider;

    public AppModule_MovieListPresenterFactory(
            AppModule module,
            Provider<MovieBillboardService> movieBillboardServiceProvider) {
        this.module = module;
        this.movieBillboardServiceProvider = movieBillboardServiceProvider;
    }

    @Override
    public MovieListPresenter get() {
        return Preconditions.checkNotNull(
                module.movieListPresenter(movieBillboardServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MovieListPresenter> create(
            AppModule module,
            Provider<MovieBillboardService> movieBillboardServiceProvider) {
        return new AppModule_MovieListPresenterFactory(module, movieBillboardServiceProvider);
    }
}
