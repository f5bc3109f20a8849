/*
 * Application subclass that prepares app-wide state in onCreate: analytics, the configuration, the
 * Dagger component, the shared ApiService instance, crash reporting, the consent manager and a
 * global RxJava error handler. The configuration is built before the API setup and the crash
 * reporting switch because both read it. attachBaseContext installs MultiDex even earlier, before
 * onCreate runs. Other code reaches the component and configuration through the getters, and the
 * setters replace them for every later caller.
 */
package com.meltenex.epinews.support;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.application.didomi.DidomiConfiguration;
import com.meltenex.epinews.application.didomi.DidomiManager;
import com.meltenex.epinews.application.didomi.interactors.GetIsReadyDidomi;
import com.meltenex.epinews.application.didomi.interactors.InitializerDidomi;
import com.meltenex.epinews.application.didomi.vendors.DidomiVendor;
import com.meltenex.epinews.application.didomi.vendors.GoogleVendor;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.config.StaticConfigurationFactory;
import com.meltenex.epinews.support.di.AppComponent;
import com.meltenex.epinews.support.di.AppModule;
import com.meltenex.epinews.support.di.DaggerAppComponent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

public class Bootstrap extends Application {

    private Configuration configuration;

    /**
     * Package-private, unlike the other fields. It is built in onCreate and can be swapped through
     * setComponent.
     */
    AppComponent component;

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Kept as a field so the consent manager created in setupDidomi stays referenced by the
     * application.
     */
    private DidomiManager didomiManager;

    @Override
    public void onCreate() {
        super.onCreate();

        firebaseAnalytics  = FirebaseAnalytics.getInstance(this);

        // This must come before ApiService.setupInstance and the Crashlytics switch, which both
        // read it.
        configuration = StaticConfigurationFactory.make(this);

        AppModule appModule = new AppModule(
                getApplicationContext()
        );

        component = DaggerAppComponent
                .builder()
                .appModule(appModule)
                .build();
        ApiService.setupInstance(configuration.getApiConfiguration());
        // Crash collection follows the configuration flag.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(configuration.isCrashlyticsEnabled());
        Log.i("FirebaseCrashlytics","Is Crashlytics enabled: " + configuration.isCrashlyticsEnabled());

        setupDidomi();

        // A request that fails after its screen has stopped listening has no one left to tell, so
        // its error is dropped. Any other error still reaches the thread's handler.
        RxJavaPlugins.setErrorHandler(throwable -> {
            // With no handler set, RxJava would send even UndeliverableException to this same
            // thread handler. Only the filtering differs from its default behaviour.
            if (!(throwable instanceof UndeliverableException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        });
    }

    private void setupDidomi() {
        // The initializer and the readiness check are handed to the manager, which holds them.
        InitializerDidomi initializerDidomi = new InitializerDidomi(new DidomiConfiguration());
        GetIsReadyDidomi getIsReadyDidomi = new GetIsReadyDidomi();
        didomiManager = new DidomiManager(initializerDidomi, getIsReadyDidomi);

        // Google is the only focused vendor registered, and it is registered before init is
        // called.
        List<DidomiVendor> vendors = new ArrayList<>();
        vendors.add(GoogleVendor.getInstance());

        didomiManager.registerFocusedVendors(vendors);

        // The Application itself is passed as the context.
        didomiManager.init(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    public void setComponent(AppComponent component) {
        this.component = component;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * It returns the value it was given, so a caller can assign and use it in one expression.
     */
    public Configuration setConfiguration(Configuration configuration) {
        this.configuration = configuration;
        return configuration;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so multidex classes are loadable by the time onCreate touches
        // Firebase, Dagger and the API classes.
        MultiDex.install(this);
    }

}
