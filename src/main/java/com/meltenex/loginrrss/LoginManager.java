/*
 * Entry point for social sign-in through the Facebook, Twitter, LinkedIn and Google SDKs.
 * addProvider creates the matching login handler from a provider's settings. The authorize methods
 * start a sign-in on the given Activity and report through a LoginCallback. The host Activity must
 * forward its onActivityResult here so the pending handler can complete the flow.
 */
package com.meltenex.loginrrss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltenex.loginrrss.logins.FacebookLogin;
import com.meltenex.loginrrss.logins.GoogleLogin;
import com.meltenex.loginrrss.logins.LinkedInLogin;
import com.meltenex.loginrrss.logins.TwitterLogin;
import com.meltenex.loginrrss.providers.FacebookProvider;
import com.meltenex.loginrrss.providers.GoogleProvider;
import com.meltenex.loginrrss.providers.LinkedInProvider;
import com.meltenex.loginrrss.providers.Provider;
import com.meltenex.loginrrss.providers.TwitterProvider;

public class LoginManager {
    private final Context context;
    /**
     * Each handler stays null until addProvider receives the matching provider type.
     */
    private FacebookLogin facebookLogin;
    private LinkedInLogin linkedInLogin;
    private TwitterLogin twitterLogin;
    private GoogleLogin googleLogin;

    public LoginManager(Context context) {
        this.context = context;
    }


    /**
     * Chooses a handler by the provider's runtime type. An unrecognized provider is ignored, and
     * adding the same type again replaces the earlier handler. The LinkedIn and Google handlers
     * take no settings from the provider.
     */
    public void addProvider(Provider provider) {
        if (provider instanceof FacebookProvider) {
            facebookLogin = new FacebookLogin(context, (FacebookProvider) provider);
        } else if (provider instanceof TwitterProvider) {
            twitterLogin = new TwitterLogin(context, (TwitterProvider) provider);
        } else if (provider instanceof  LinkedInProvider) {
            linkedInLogin = new LinkedInLogin(context);
        } else if (provider instanceof GoogleProvider) {
            googleLogin = new GoogleLogin();
        }
    }


    /**
     * Requires an earlier addProvider call with a FacebookProvider; each authorize method needs
     * its own provider type the same way.
     */
    public void authorizeFacebook(Activity activity, LoginCallback<User> callback) {
        facebookLogin.authorized(activity, callback);
    }

    public void authorizeTwitter(Activity activity, LoginCallback<User> callback) {
        twitterLogin.authorized(activity , callback);
    }

    public void authorizeGoogle(Activity activity, LoginCallback<User> callback) {
        googleLogin.authorized(activity, callback);
    }

    public void authorizeLinkedIn(Activity activity, LoginCallback<User> callback) {
        linkedInLogin.authorized(activity, callback);
    }

    /**
     * Forwards the result to every handler created so far. Filtering by request code is left to
     * each handler or its SDK.
     */
    public void onActivityResult(int req, int res, Intent intent) {
        if (facebookLogin != null) {
            facebookLogin.onActivityResult(req, res, intent);
        }

        if (twitterLogin != null) {
            twitterLogin.onActivityResult(req, res, intent);
        }

        if (linkedInLogin != null) {
            linkedInLogin.onActivityResult(req, res, intent);
        }

        if (googleLogin != null) {
            googleLogin.onActivityResult(req, res, intent);
        }

    }
}
