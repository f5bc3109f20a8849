/*
 * Drives a sign-in from the launcher's toolbar under Robolectric. The login action opens the login
 * screen, and signIn types a wrong password and then the right one. The launcher must then show
 * the signed-in icon and the drawer's profile button. Running the Application's onCreate again and
 * starting a new launcher checks that this state survives.
 */
package com.meltenex.epinews.application.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.application.user.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Login by email and password from the toolbar: a wrong password, then the user shown in the drawer and toolbar, also after a restart. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTest {

    @Test
    public void loginShowsTheUserAndSurvivesARestart() throws Exception {
        Activity activity = startLauncher();
        // The toolbar icon's resource gives the state: ic_login while signed out, ic_logged once
        // signed in.
        waitFor("the logged-out state", () -> icon(activity) == R.drawable.ic_login);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_login, 0);
        Activity login = startNext(activity, LoginActivity.class);

        View error = login.findViewById(R.id.login_error_message);
        signIn(login, "lector@epinews.test", "wrong");
        waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        signIn(login, "lector@epinews.test", "lector123");
        // A successful sign-in shows up as the login screen finishing.
        waitFor("the login", login::isFinishing);
        // The error view stays in the layout but is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, error.getVisibility());
        waitFor("the user in the drawer and the toolbar", () -> icon(activity) == R.drawable.ic_logged
                && userButton(activity).getText().toString().equals("Mi perfil"));

        // A restart: a new Application start reads the stored user.
        activity.getApplication().onCreate();
        Activity restarted = startLauncher();
        waitFor("the user after the restart", () -> icon(restarted) == R.drawable.ic_logged);
        assertEquals("Mi perfil", userButton(restarted).getText().toString());
        userButton(restarted).performClick();
        // Tapping the drawer button starts the profile screen, and the shadow records the intent
        // that was started.
        assertEquals(ProfileActivity.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }

    private static void signIn(Activity login, String email, String password) {
        ((TextView) login.findViewById(R.id.login_email)).setText(email);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        // The condition is true at once, so this call only adds waitFor's own wait, named the
        // click debounce, before the tap.
        waitFor("the click debounce", () -> true);
        login.findViewById(R.id.login_button).performClick();
    }

    private static TextView userButton(Activity activity) {
        return activity.findViewById(R.id.menu_user_status_btn);
    }

    private static int icon(Activity activity) {
        // Robolectric's drawable shadow keeps the resource id the icon was created from, so it can
        // be compared with R.drawable values.
        return shadowOf(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_login).getIcon())
                .getCreatedFromResId();
    }
}
