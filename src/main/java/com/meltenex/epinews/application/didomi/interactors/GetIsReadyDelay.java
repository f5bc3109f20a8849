package com.meltenex.epinews.application.didomi.interactors;

import android.os.Handler;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

/**
 * Delays the verification of Didomi readiness by five seconds
 */
public class GetIsReadyDelay implements GetIsReady {

    /**
     * Check when Didomi is ready after a preset delay and execute a callable
     * @param callable callable to execute when Didomi is ready
     * @throws Exception
     */
    @Override
    public void onReady(DidomiCallable callable) throws Exception {
        // The no-argument Handler binds to the calling thread's Looper, so onReady must run on a
        // thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            try {
                // Errors here are printed and never reach the caller, so DidomiManager.init cannot
                // catch them.
                Didomi.getInstance().onReady(callable);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }, 5000);
    }
}
