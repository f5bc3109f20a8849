/*
 * Holds one Facebook identifier, fixed at construction, as a Provider and returns it unchanged
 * from getFacebookId.
 */
package com.meltenex.loginrrss.providers;

public class FacebookProvider implements Provider {

    private final String facebookId;

    public FacebookProvider(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getFacebookId() {
        return facebookId;
    }
}
