/*
 * Runs a LinkedIn sign-in in two steps. The session manager first authenticates with the
 * basic-profile scope, then a profile request to the LinkedIn API fetches the member id. The
 * callback receives a User built from that id and the session's access token, or a failure from
 * either step. The activity given to authorized is kept for onActivityResult.
 */
package com.meltenex.loginrrss.logins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltenex.loginrrss.LoginCallback;
import com.meltenex.loginrrss.User;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import org.json.JSONException;

public class LinkedInLogin implements Login{
    private final Context context;
    /**
     * Null until authorized runs; onActivityResult passes it to the session manager.
     */
    private Activity activity;

    public LinkedInLogin(Context context) {
        this.context = context;
    }

    @Override
    public void authorized(final Activity activity, final LoginCallback<User> callback) {
        this.activity = activity;
        LISessionManager.getInstance(context).init(activity, Scope.build(Scope.R_BASICPROFILE), new AuthListener() {
            @Override
            public void onAuthSuccess() {
                // Read only after authentication succeeds, when the session holds a token.
                final String accessToken = LISessionManager.getInstance(context).getSession().getAccessToken().getValue();

                final String url = "https://api.linkedin.com/v1/people/~";
                APIHelper apiHelper = APIHelper.getInstance(context);
                // Authentication alone does not finish the login; the callback fires only after
                // this profile request returns.
                apiHelper.getRequest(context, url, new ApiListener() {
                    @Override
                    public void onApiSuccess(ApiResponse apiResponse) {
                        String userId = getUserId(apiResponse);
                        callback.success(new User(userId, accessToken));
                    }

                    @Override
                    public void onApiError(LIApiError liApiError) {
                        // Both error paths wrap the SDK error's text in a plain Exception.
                        Exception result = new Exception(liApiError.toString());
                        callback.failure(result);
                    }
                });
            }

            @Override
            public void onAuthError(LIAuthError liAuthError) {
                Exception result = new Exception(liAuthError.toString());
                callback.failure(result);
            }
        }, true);
    }

    @Override
    public void onActivityResult(int req, int res, Intent intent) {
        LISessionManager.getInstance(context).onActivityResult(activity, req, res, intent);
    }

    /**
     * Reads the "id" field of the JSON response. If parsing fails, it prints the stack trace and
     * returns null, so the User gets a null id.
     */
    private String getUserId(ApiResponse apiResponse) {
        try {
            return apiResponse.getResponseDataAsJson().getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
