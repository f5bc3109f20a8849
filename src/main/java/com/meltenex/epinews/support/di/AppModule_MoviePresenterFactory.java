/*
 * Builds MoviePresenter objects for Dagger by passing a MovieBillboardService, taken from the
 * stored provider on each get call, to AppModule.moviePresenter.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.moviebillboard.movie.MoviePresenter;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MoviePresenterFactory implements Factory<MoviePresenter> {
  private final AppModule module;

  private final Provider<MovieBillboardService> movieBillboardServiceProvider;

  public AppModule_MoviePresenterFactory(
      AppModule module, Provider<MovieBillboardService> movieBillboardServiceProvider) {
    this.module = module;
    this.movieBillboardServiceProvider = movieBillboardServiceProvider;
  }

  /**
   * A null from the module is turned into a NullPointerException with the message below, so
   * callers of get never receive null.
   */
  @Override
  public MoviePresenter get() {
    return Preconditions.checkNotNull(
        module.moviePresenter(movieBillboardServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the result as the Factory interface type.
   */
  public static Factory<MoviePresenter> create(
      AppModule module, Provider<MovieBillboardService> movieBillboardServiceProvider) {
    return new AppModule_MoviePresenterFactory(module, movieBillboardServiceProvider);
  }
}
