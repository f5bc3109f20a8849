package com.meltenex.epinews.application.didomi.interactors;

import io.didomi.sdk.functionalinterfaces.DidomiCallable;

/**
 * Define the operation to verify that Didomi has completed its initialisation
 */
public interface GetIsReady {

    /**
     * Runs the callable once Didomi is ready. Implementations may throw before scheduling it.
     */
    void onReady(DidomiCallable callable) throws Exception;
}
