package com.meltenex.epinews.application.didomi.interactors;

import android.app.Application;

/**
 * Starts the Didomi SDK. Implementations may do it at once or later.
 */
public interface Initializer {
    /**
     * Didomi Initialization
     * @param application
     * @throws Exception
     */
    void init(Application application) throws Exception;
}
