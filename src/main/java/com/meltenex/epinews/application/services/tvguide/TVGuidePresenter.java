/*
 * Points the bound screen at a fixed TV guide page as soon as bind is called.
 */
package com.meltenex.epinews.application.services.tvguide;

import com.meltenex.epinews.support.config.Configuration;

public class TVGuidePresenter {
    private Configuration configuration;
    private TVGuideScreen screen;

    public TVGuidePresenter(Configuration configuration){
        this.configuration = configuration;
    }

    public void bind(TVGuideScreen screen) {
        this.screen = screen;
        // Each bind loads the same page again, so rebinding restarts the load.
        screen.loadUrl("https://tvgrid.example/v1/tvgrid?partner=example-partner");
    }
}
