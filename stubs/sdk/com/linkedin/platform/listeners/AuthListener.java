// Stand-in for the LinkedIn SDK's com.linkedin.platform.listeners.AuthListener: the outcome of
// LISessionManager.init.
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIAuthError;

public interface AuthListener {
    void onAuthSuccess();

    void onAuthError(LIAuthError error);
}
