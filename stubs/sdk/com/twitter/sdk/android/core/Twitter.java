// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Twitter, which no public registry
// serves. Twitter sign-in is not available here: initialize only keeps the configuration.
package com.twitter.sdk.android.core;

public class Twitter {

    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
