/*
 * Produces TrafficFragmentPresenter objects for Dagger from AppModule.trafficPresenter. The
 * factory keeps the module and a TrafficService provider. Every get call fetches a service from
 * that provider, passes it on and rejects a null presenter.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.traffic.TrafficFragmentPresenter;
import com.meltenex.epinews.services.traffic.TrafficService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_TrafficPresenterFactory implements Factory<TrafficFragmentPresenter> {
    private final AppModule module;

    private final Provider<TrafficService> trafficServiceProvider;

    public AppModule_TrafficPresenterFactory(
            AppModule module, Provider<TrafficService> trafficServiceProvider) {
        this.module = module;
        this.trafficServiceProvider = trafficServiceProvider;
    }

    /**
     * The provider is queried per call, not at construction, so building this factory does not yet
     * create or look up any TrafficService.
     */
    @Override
    public TrafficFragmentPresenter get() {
        return Preconditions.checkNotNull(
                module.trafficPresenter(trafficServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrafficFragmentPresenter> create(
            AppModule module, Provider<TrafficService> trafficServiceProvider) {
        return new AppModule_TrafficPresenterFactory(module, trafficServiceProvider);
    }
}
