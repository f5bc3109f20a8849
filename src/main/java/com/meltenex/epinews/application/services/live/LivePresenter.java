/*
 * Picks the live score widget URL from the configuration and hands it to the screen when bind is
 * called. Legacy sources use one of two fixed addresses, and all other sources append a path to
 * the configured portal URL.
 */
package com.meltenex.epinews.application.services.live;

import android.util.Log;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.support.config.Configuration;

public class LivePresenter {
    private Configuration config;

    public LivePresenter(Configuration config){

        this.config = config;
    }

    public void bind(LiveScreen screen){
        if(config.getApiConfiguration().getSourceType() == ApiConfiguration.SourceType.legacy){
            // Only the exact string "CAT" selects the first address; any other value, a different
            // case included, gets the second.
            if(config.getPortalLang().equals("CAT"))
                screen.loadUrl("https://www.portal-cat.example/esports/ed/marcador/widget");
            else
                screen.loadUrl("https://www.portal-es.example/deportes/ed/marcador/widget");
        }
        else {
            // Example: with portal URL P and language "CAT", the screen loads P followed by
            // /esports/ed/marcador/widget. The path brings its own leading slash.
            String url = config.getApiConfiguration().getPortalUrl() +
                    (config.getPortalLang().equals("CAT") ? "/esports/ed/marcador/widget" : "/deportes/ed/marcador/widget");
            Log.d("Live", "load url: " + url);
            screen.loadUrl(url);
        }
    }

}
