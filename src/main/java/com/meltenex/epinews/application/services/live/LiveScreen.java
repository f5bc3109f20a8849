/*
 * Single callback through which LivePresenter passes the URL the live view should load.
 */
package com.meltenex.epinews.application.services.live;

public interface LiveScreen {

    void loadUrl(String url);

}
