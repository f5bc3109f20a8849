/*
 * Runs a Facebook sign-in with the public_profile read permission and maps the resulting access
 * token into a User. The constructor sets the SDK application id and creates a CallbackManager.
 * Through onActivityResult, that CallbackManager carries the SDK's login result to the callback
 * registered in authorized.
 */
package com.meltenex.loginrrss.logins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltenex.loginrrss.LoginCallback;
import com.meltenex.loginrrss.User;
import com.meltenex.loginrrss.providers.FacebookProvider;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

public class FacebookLogin implements Login{

    private final CallbackManager callbackManager;

    public FacebookLogin(Context context, FacebookProvider provider) {
        FacebookSdk.setApplicationId(provider.getFacebookId());
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void authorized(final Activity activity, final LoginCallback<User> callback) {
        // The callback is registered before the login starts, so the result reaches this
        // LoginCallback when the SDK reports it.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The User gets the Facebook user id and the access token string.
                        User user = new User(loginResult.getAccessToken().getUserId(),
                                loginResult.getAccessToken().getToken());

                        callback.success(user);
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation is reported as a failure carrying a plain Exception.
                        callback.failure(new Exception("User cancel"));
                    }

                    @Override
                    public void onError(FacebookException e) {
                        callback.failure(e);
                    }
                });


        // Opens the SDK login screen; the result arrives later through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }


    @Override
    public void onActivityResult(int req, int res, Intent intent) {
        callbackManager.onActivityResult(req, res, intent);
    }

}
