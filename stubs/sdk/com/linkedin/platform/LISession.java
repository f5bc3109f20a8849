// Stand-in for the LinkedIn SDK's com.linkedin.platform.LISession: the session of
// LISessionManager. No sign-in succeeds here, so it never holds a token.
package com.linkedin.platform;

public class LISession {

    private AccessToken accessToken;

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
