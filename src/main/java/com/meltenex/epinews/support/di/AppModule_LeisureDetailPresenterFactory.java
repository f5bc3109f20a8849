/*
 * Supplies LeisureDetailPresenter instances to Dagger through AppModule.leisureDetailPresenter. It
 * keeps providers for LocationManager and LeisureService and queries both on each get(). Every
 * presenter therefore receives its own RealLocationManager and ApiLeisureService from the module.
 * A null from the module method is turned into a NullPointerException rather than injected.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailPresenter;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LeisureDetailPresenterFactory implements Factory<LeisureDetailPresenter> {
  private final AppModule module;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Resolves through leisureService(), which reads the current Configuration before building the
   * service.
   */
  private final Provider<LeisureService> leisureServiceProvider;

  public AppModule_LeisureDetailPresenterFactory(AppModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<LeisureService> leisureServiceProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.leisureServiceProvider = leisureServiceProvider;
  }

  /**
   * The location manager is fetched before the leisure service, in the module method's parameter
   * order.
   */
  @Override
  public LeisureDetailPresenter get() {
    return Preconditions.checkNotNull(
        module.leisureDetailPresenter(locationManagerProvider.get(), leisureServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, returning the object typed as a Factory.
   */
  public static Factory<LeisureDetailPresenter> create(AppModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<LeisureService> leisureServiceProvider) {
    return new AppModule_LeisureDetailPresenterFactory(module, locationManagerProvider, leisureServiceProvider);
  }
}
