/*
 * Produces CinemaListPresenter instances for Dagger by calling AppModule.cinemaListPresenter. On
 * every get() it pulls a MovieBillboardService and a LocationManager from its providers, so each
 * presenter's GetCinemas holds new service and location objects. A null result throws
 * NullPointerException with a fixed message instead of reaching the injected screen.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListPresenter;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.support.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_CinemaListPresenterFactory implements Factory<CinemaListPresenter> {
  private final AppModule module;

  private final Provider<MovieBillboardService> movieBillboardServiceProvider;

  /**
   * Bound to provideLocationManager(), which builds a RealLocationManager from the module's
   * context and configuration.
   */
  private final Provider<LocationManager> locationManagerProvider;

  public AppModule_CinemaListPresenterFactory(AppModule module,
      Provider<MovieBillboardService> movieBillboardServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.movieBillboardServiceProvider = movieBillboardServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * The billboard service is fetched before the location manager, matching the module method's
   * parameter order.
   */
  @Override
  public CinemaListPresenter get() {
    return Preconditions.checkNotNull(
        module.cinemaListPresenter(movieBillboardServiceProvider.get(), locationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to get the same object the constructor builds.
   */
  public static Factory<CinemaListPresenter> create(AppModule module,
      Provider<MovieBillboardService> movieBillboardServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new AppModule_CinemaListPresenterFactory(module, movieBillboardServiceProvider, locationManagerProvider);
  }
}
