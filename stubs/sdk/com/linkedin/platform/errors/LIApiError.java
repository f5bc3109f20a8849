// Stand-in for the LinkedIn SDK's com.linkedin.platform.errors.LIApiError: why an API request failed.
package com.linkedin.platform.errors;

public class LIApiError {

    private final String message;

    public LIApiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
