package com.meltenex.epinews.application.didomi.interactors;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.meltenex.epinews.application.didomi.DidomiConfiguration;
import com.meltenex.epinews.application.didomi.DidomiManager;

import io.didomi.sdk.Didomi;

/**
 * Initialization of Didomi delaying the initial call by a given number of seconds.
 */
public class InitializerWithDelay implements Initializer {

    private DidomiConfiguration configuration;
    /**
     * Delay in seconds. It must stay below 2,147,484 so seconds * 1000 fits in an int.
     */
    private final int seconds;

    public InitializerWithDelay(DidomiConfiguration configuration, int seconds) {
        this.configuration = configuration;
        this.seconds = seconds;
    }


    /**
     * Initialization of Didomi delaying the initial call by the configured seconds
     * @param application application in which Didomi is initialized
     * @throws Exception
     */
    @Override
    public void init(Application application) throws Exception {
        // The Handler binds to the calling thread's Looper, so init must be called on a thread
        // that has one.
        Handler handler = new Handler();
        // init returns at once. Didomi is initialised only when this runs, for example 3 seconds →
        // 3000 ms later. Zero or less runs as soon as the Looper is free.
        handler.postDelayed(() -> {
            try {
                initDidomi(application);
            } catch (Exception exception) {
                // Failures are only printed, because the caller has already returned.
                exception.printStackTrace();
            }
        }, (this.seconds * 1000)); // * 1000 because of seconds
    }

    private void initDidomi(Application application) throws Exception {
        Log.d(DidomiManager.TAG, "Remote config url: " + configuration.getRemoteConfigUrl());
        Didomi.getInstance().initialize(application, configuration.getApiKey(), null, configuration.getRemoteConfigUrl(), null, false);
    }
}
