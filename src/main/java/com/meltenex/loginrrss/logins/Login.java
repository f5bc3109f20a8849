/*
 * Package-private contract for each provider login: start the sign-in on an Activity, then receive
 * the Activity result that finishes it.
 */
package com.meltenex.loginrrss.logins;

import android.app.Activity;
import android.content.Intent;

import com.meltenex.loginrrss.LoginCallback;
import com.meltenex.loginrrss.User;

interface Login {
    void authorized(Activity activity, LoginCallback<User> userLoginCallback);
    void onActivityResult(int req, int res, Intent intent);
}
