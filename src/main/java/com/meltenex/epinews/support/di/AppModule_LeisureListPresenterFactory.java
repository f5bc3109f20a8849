/*
 * Supplies LeisureListPresenter instances to Dagger by delegating to
 * AppModule.leisureListPresenter. Both stored providers are queried on each get(), so successive
 * presenters never share a location manager or leisure service. A null result is rejected with
 * NullPointerException and a fixed message.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.leisure.list.LeisureListPresenter;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LeisureListPresenterFactory implements Factory<LeisureListPresenter> {
  private final AppModule module;

  /**
   * Resolves through provideLocationManager(), which builds a new RealLocationManager on each
   * call.
   */
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LeisureService> leisureServiceProvider;

  public AppModule_LeisureListPresenterFactory(AppModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<LeisureService> leisureServiceProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.leisureServiceProvider = leisureServiceProvider;
  }

  /**
   * Arguments are pulled in parameter order, location manager then leisure service, before the
   * module builds the presenter.
   */
  @Override
  public LeisureListPresenter get() {
    return Preconditions.checkNotNull(
        module.leisureListPresenter(locationManagerProvider.get(), leisureServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to obtain this factory, typed as Factory.
   */
  public static Factory<LeisureListPresenter> create(AppModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<LeisureService> leisureServiceProvider) {
    return new AppModule_LeisureListPresenterFactory(module, locationManagerProvider, leisureServiceProvider);
  }
}
