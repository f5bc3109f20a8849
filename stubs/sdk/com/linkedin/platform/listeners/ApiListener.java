// Stand-in for the LinkedIn SDK's com.linkedin.platform.listeners.ApiListener: the outcome of an
// APIHelper request.
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIApiError;

public interface ApiListener {
    void onApiSuccess(ApiResponse response);

    void onApiError(LIApiError error);
}
