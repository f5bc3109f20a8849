/*
 * Runs a Twitter sign-in. The constructor initializes the Twitter SDK with the provider's consumer
 * key and secret and creates an auth client. authorized starts that client's flow, and
 * onActivityResult forwards results to the same client so it can complete and call back.
 */
package com.meltenex.loginrrss.logins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltenex.loginrrss.LoginCallback;
import com.meltenex.loginrrss.User;
import com.meltenex.loginrrss.providers.TwitterProvider;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class TwitterLogin implements Login{

    private TwitterAuthClient client;

    public TwitterLogin(Context context, TwitterProvider provider) {
        // Runs on every construction, so each TwitterLogin configures the SDK again with its
        // provider's keys.
        Twitter.initialize(new TwitterConfig.Builder(context)
                .twitterAuthConfig(new TwitterAuthConfig(provider.getConsume(), provider.getSecret()))
                .build());

        client = new TwitterAuthClient();

    }


    @Override
    public void authorized(Activity activity, final LoginCallback<User> callback) {
        client.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(final Result<TwitterSession> result) {
                User user = mapTwitterUser(result);
                callback.success(user);
            }

            @Override
            public void failure(TwitterException e) {
                callback.failure(e);
            }
        });
    }


    @Override
    public void onActivityResult(int req, int res, Intent intent) {
        client.onActivityResult(req, res, intent);
    }

    private User mapTwitterUser(Result<TwitterSession> result) {
        // The numeric user id becomes a string through concatenation with "", so 12345 becomes
        // "12345". The token is the session's auth token.
        return new User(""  + result.data.getUserId(), result.data.getAuthToken().token);
    }


}
