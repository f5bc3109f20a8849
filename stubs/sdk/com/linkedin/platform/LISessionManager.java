// Stand-in for the LinkedIn SDK's com.linkedin.platform.LISessionManager, which no public registry
// serves. LinkedIn sign-in is not available here: init reports an error through the AuthListener.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {

    private static LISessionManager instance;

    private final LISession session = new LISession();

    public static synchronized LISessionManager getInstance(Context context) {
        if (instance == null)
            instance = new LISessionManager();

        return instance;
    }

    public void init(Activity activity, Scope scope, AuthListener listener, boolean showGoToAppStoreDialog) {
        listener.onAuthError(new LIAuthError("LinkedIn sign-in is not available"));
    }

    public LISession getSession() {
        return session;
    }

    /**
     * No sign-in screen is started, so no result belongs to this manager.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
