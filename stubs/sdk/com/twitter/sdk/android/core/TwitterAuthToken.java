// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterAuthToken: a session's token.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    public final String token;

    public TwitterAuthToken(String token) {
        this.token = token;
    }
}
