/*
 * View side of the TV guide presenter; it only needs to load a URL.
 */
package com.meltenex.epinews.application.services.tvguide;

public interface TVGuideScreen {
    void loadUrl(String url);
}
