/*
 * Tests the login screen's social buttons: Facebook must start its own sign-in activity, a Google
 * sign-in is simulated by answering the sign-in request with a prepared account, and Twitter and
 * LinkedIn must show a not-configured error. For Google the reported id goes on to the backend,
 * which either logs in a matching user, stored through SharedPreferencesUserManager, or leaves the
 * screen open with the social error. Each test reaches the login screen through the drawer's user
 * button.
 */
package com.meltenex.epinews.application.user.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.meltenex.epinews.AppTest;
import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.user.SharedPreferencesUserManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: the login screen's social buttons start each network's sign-in (Twitter and LinkedIn are stand-ins that fail),
 * and the user id that a sign-in reports reaches the backend's social login.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends AppTest {

    private static LoginActivity openLogin() throws Exception {
        // Starts a fresh launcher, so no user is logged in, and follows the drawer button to the
        // login screen.
        return openLogin(startLauncher());
    }

    /** The drawer's user button, for a reader who is not logged in. */
    private static LoginActivity openLogin(Activity main) {
        main.findViewById(R.id.menu_user_status_btn).performClick();
        return startNext(main, LoginActivity.class);
    }

    /** Clicks the Google button and answers its sign-in screen as Google would, with an account of that id. */
    private static void signInWithGoogle(LoginActivity login, String googleId) throws Exception {
        login.findViewById(R.id.login_button_google).performClick();
        // The Google button starts its sign-in for a result, and Robolectric records that request
        // so the test can answer it.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The intent must resolve to a declared activity; otherwise a device would have nothing to
        // open.
        assertNotNull(login.getPackageManager().resolveActivity(signIn.intent, 0));
        // The account carries the given id, which is what the app passes on to the backend's
        // social login.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"" + googleId + "\",\"tokenId\":\"token\","
                + "\"expirationTime\":\"9999999999\",\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[]}");
        // The answer goes back to the same request intent with RESULT_OK, under the extra name
        // that the sign-in result is read from.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    @Test
    public void facebookStartsItsSignInScreen() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_button_facebook).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Facebook's sign-in runs in its own activity, checked by class name and by resolving to a
        // declared activity.
        assertEquals("com.facebook.FacebookActivity", signIn.intent.getComponent().getClassName());
        assertNotNull(login.getPackageManager().resolveActivity(signIn.intent, 0));
    }

    @Test
    public void aGoogleSignInLogsInTheBackendsUserOfThatId() throws Exception {
        LoginActivity login = openLogin();
        signInWithGoogle(login, "g-101");
        // The login screen finishes only once the backend accepts the id, so isFinishing is the
        // signal to read the stored user.
        waitFor("the login", login::isFinishing);
        User user = SharedPreferencesUserManager.currentUserStatus.getValue().getCurrentUser();
        assertEquals("premium@epinews.test", user.getLoginId());
        // g-101 must map to the backend's user 101, whose login id is the premium account.
        assertEquals("101", user.getId());
    }

    @Test
    public void aSocialAccountWithNoUserShowsItsError() throws Exception {
        LoginActivity login = openLogin();
        TextView error = login.findViewById(R.id.login_error_message);
        // g-999 matches no backend user, so the login fails even though the Google step itself
        // succeeded.
        signInWithGoogle(login, "g-999");
        waitFor("the error", error::isShown);
        assertEquals(login.getString(R.string.login_social_error), error.getText().toString());
        // On failure the screen stays open and no user is stored.
        assertFalse(login.isFinishing());
        assertFalse(SharedPreferencesUserManager.currentUserStatus.getValue().isLogged());
    }

    @Test
    public void twitterAndLinkedInShowTheirFailure() throws Exception {
        Activity main = startLauncher();
        // Both buttons are tried from the same launcher, and each pass opens a new login screen
        // because nobody logs in between them.
        for (int button : new int[]{R.id.login_button_twitter, R.id.login_button_linked_in}) {
            LoginActivity login = openLogin(main);
            TextView error = login.findViewById(R.id.login_error_message);
            login.findViewById(button).performClick();
            // Each pass waits for the message to show and compares it with the not-configured
            // string.
            waitFor("the error", error::isShown);
            assertEquals(login.getString(R.string.login_social_no_configure_error), error.getText().toString());
        }
    }
}
