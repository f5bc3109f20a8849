package com.meltenex.epinews.application.didomi.interactors;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

/**
 * Get if Didomi is ready and execute a callable
 */
public class GetIsReadyDidomi implements GetIsReady {

    /**
     * Check when Didomi is ready and execute a callable
     * @param callable callable to execute when Didomi is ready
     * @throws Exception
     */
    @Override
    public void onReady(DidomiCallable callable) throws Exception {
            // Runs at once on the calling thread. Any exception goes straight to the caller, which
            // DidomiManager.init catches.
            Didomi.getInstance().onReady(callable);
    }
}
