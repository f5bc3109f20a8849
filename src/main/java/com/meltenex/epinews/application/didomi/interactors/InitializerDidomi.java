package com.meltenex.epinews.application.didomi.interactors;

import android.app.Application;
import android.util.Log;

import com.meltenex.epinews.application.didomi.DidomiConfiguration;
import com.meltenex.epinews.application.didomi.DidomiManager;

import io.didomi.sdk.Didomi;

/**
 * Initializes the Didomi SDK immediately.
 */
public class InitializerDidomi implements Initializer {

    private DidomiConfiguration configuration;

    public InitializerDidomi(DidomiConfiguration configuration) {
        this.configuration = configuration;
    }


    /**
     * Initializes the Didomi SDK with the configured api key and remote config url.
     * @param application application in which Didomi is initialized
     * @throws Exception
     */
    @Override
    public void init(Application application) throws Exception {
        // The remote config url is logged on each initialisation.
        Log.d(DidomiManager.TAG, "Remote config url: " + configuration.getRemoteConfigUrl());
        // Only the api key and remote config url are passed. The other arguments are left null or
        // false.
        Didomi.getInstance().initialize(application, configuration.getApiKey(), null, configuration.getRemoteConfigUrl(), null, false);
    }
}
