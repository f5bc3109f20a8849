// Stand-in for the LinkedIn SDK's com.linkedin.platform.APIHelper. The LinkedIn API is not
// available here: every request reports an error through the ApiListener.
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;

public class APIHelper {

    private static APIHelper instance;

    public static synchronized APIHelper getInstance(Context context) {
        if (instance == null)
            instance = new APIHelper();

        return instance;
    }

    public void getRequest(Context context, String url, ApiListener listener) {
        listener.onApiError(new LIApiError("LinkedIn API is not available: " + url));
    }
}
