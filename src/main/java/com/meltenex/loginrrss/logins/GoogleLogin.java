/*
 * Runs a Google sign-in with the default options. authorized keeps the callback and launches the
 * sign-in screen under a fixed request code. onActivityResult recognizes that code, extracts the
 * signed-in account and reports it as a User.
 */
package com.meltenex.loginrrss.logins;

import android.app.Activity;
import android.content.Intent;

import com.meltenex.loginrrss.LoginCallback;
import com.meltenex.loginrrss.User;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleLogin implements Login {
    private static final int RC_SIGN_IN = 1121;

    /**
     * Set by authorized and read when the result comes back, so authorized must run first.
     */
    private LoginCallback<User> callback;

    @Override
    public void authorized(final Activity activity, final LoginCallback<User> callback) {
        this.callback = callback;

        GoogleSignInClient client = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build());
        Intent signInIntent = client.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int req, int res, Intent intent) {
        // Results with any other request code are ignored, so results meant for other activities
        // pass through untouched.
        if (req == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in did not succeed, and that exception goes
            // to callback.failure.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // The User carries the account id and the account's ID token.
            User user = new User(account.getId(), account.getIdToken());
            callback.success(user);

        } catch (ApiException e) {
            callback.failure(e);
        }
    }
}
