/*
 * Tests the profile screen reached from the drawer's user button after a real login. It checks
 * that the screen is filled from the logged-in user, that saving sends the edited fields to the
 * backend and replaces the stored user, that a save the backend refuses keeps the screen open and
 * the stored user unchanged, and that logout returns the drawer and toolbar to their logged-out
 * look, which survives a restart. The save test changes backend data, so it first reads the
 * original user through UserService and writes it back in a finally block.
 */
package com.meltenex.epinews.application.user.profile;

import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.meltenex.epinews.AppTest;
import com.meltenex.epinews.R;
import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.user.PasswordCredentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.api.domain.user.UserService;
import com.meltenex.epinews.api.infrastructure.user.UserDateHelper;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.support.user.SharedPreferencesUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, opened from the drawer's user button once a user has logged in through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    private static final String LECTOR = "lector@epinews.test";

    @Test
    public void showsTheLoggedInUser() throws Exception {
        ProfileActivity profile = openProfile(loggedIn("premium@epinews.test", "premium123"));
        assertEquals("Ana", text(profile, R.id.profile_name));
        assertEquals("García López", text(profile, R.id.profile_last_name));
        assertEquals("premium@epinews.test", text(profile, R.id.profile_email));
        assertEquals("15/04/1985", text(profile, R.id.profile_birth_date));
        // Gender is checked by the spinner's selected position, not by a label.
        assertEquals(2, ((Spinner) profile.findViewById(R.id.profile_gender)).getSelectedItemPosition());
        assertEquals("Calle Uría 10", text(profile, R.id.profile_address));
        assertTrue(((CheckBox) profile.findViewById(R.id.profile_communications)).isChecked());
        assertFalse(((CheckBox) profile.findViewById(R.id.profile_third_communications)).isChecked());
    }

    @Test
    public void saveChangesTheUserOnTheBackendAndInTheApp() throws Throwable {
        // Read through the API before any change, so the finally block can restore this user
        // whatever fails.
        User original = users().login(new PasswordCredentials(LECTOR, "lector123"));
        try {
            MainActivity main = loggedIn(LECTOR, "lector123");
            ProfileActivity profile = openProfile(main);
            ((TextView) profile.findViewById(R.id.profile_phone)).setText("611222333");
            ((TextView) profile.findViewById(R.id.profile_address)).setText("Calle Mon 5");
            ((CheckBox) profile.findViewById(R.id.profile_third_communications)).setChecked(false);
            // Saving finishes the profile only on success, so the wait below doubles as the check
            // that the backend accepted it.
            profile.findViewById(R.id.profile_save_button).performClick();
            waitFor("the save", profile::isFinishing);

            // Logging in again reads the user from the backend, not from the app's store.
            User saved = users().login(new PasswordCredentials(LECTOR, "lector123"));
            assertEquals("611222333", saved.getPhone());
            assertEquals("Calle Mon 5", saved.getAddress());
            assertEquals("0", saved.getThirdComunications());
            // Name, gender and birth date were not touched in the form and must keep their values
            // through the save.
            assertEquals("Luis", saved.getName());
            assertEquals(1, saved.getGender());
            // The birth date is compared in its day/month/year text form.
            assertEquals("02/11/1990", UserDateHelper.toFormatAfromCalendar(saved.getBirthDate()));

            // The stored user is the saved one, after a restart too.
            ProfileActivity again = openProfile(loggedInAlready());
            assertEquals("611222333", text(again, R.id.profile_phone));
            assertEquals("Calle Mon 5", text(again, R.id.profile_address));
        } finally {
            // Puts the backend's copy back so other tests that log in as this reader see its
            // original data.
            users().saveUserProfile(original);
        }
    }

    @Test
    public void aSaveTheBackendRefusesShowsTheErrorAndKeepsTheStoredUser() throws Exception {
        // A user the backend does not know, registered as LoginUser registers one.
        User unknown = new User.Builder().setId("999").setPortalId("11").setLoginId("nadie@epinews.test")
                .setEmail("nadie@epinews.test").setName("Nadie").build();
        MainActivity main = (MainActivity) startLauncher();
        // Stores the user locally as if a login had happened, with no backend call behind it.
        new SharedPreferencesUserManager(main).register(unknown);
        ProfileActivity profile = openProfile(main);
        ((TextView) profile.findViewById(R.id.profile_name)).setText("Alguien");
        profile.findViewById(R.id.profile_save_button).performClick();
        // The refusal shows the error message instead of closing the screen.
        waitFor("the error", () -> profile.findViewById(R.id.profile_error_message).isShown());

        assertFalse(profile.isFinishing());
        // A second profile opened from the same launcher must still show the stored name, so the
        // refused edit never reached the store.
        assertEquals("Nadie", text(openProfile(main), R.id.profile_name));
    }

    @Test
    public void logoutReturnsToLoggedOutAndStaysSoAfterARestart() throws Exception {
        MainActivity main = loggedIn("premium@epinews.test", "premium123");
        ProfileActivity profile = openProfile(main);
        profile.findViewById(R.id.profile_logout_button).performClick();
        // Logout finishes the profile at once, without waiting for any request.
        assertTrue(profile.isFinishing());

        // The drawer label changes back asynchronously, so the test polls for the login text.
        waitFor("the logged-out drawer", () -> text(main, R.id.menu_user_status_btn).equals(main.getString(R.string.init_session)));
        assertEquals(ContextCompat.getColor(main, R.color.colorCorporate),
                ((ColorDrawable) main.findViewById(R.id.header_drawer).getBackground()).getColor());
        // The toolbar's login item is checked by the resource its icon was created from.
        assertEquals(R.drawable.ic_login, shadowOf(((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_login).getIcon()).getCreatedFromResId());

        // A fresh launcher whose drawer button still leads to login shows that the logout was kept
        // in storage.
        MainActivity restarted = (MainActivity) startLauncher();
        restarted.findViewById(R.id.menu_user_status_btn).performClick();
        startNext(restarted, LoginActivity.class);
    }

    private static UserService users() {
        // The user service of the single ApiService instance talks to the backend directly,
        // bypassing the screens.
        return ApiService.getInstance().user();
    }

    /** The launcher, logged in through the drawer's user button and the login screen. */
    private static MainActivity loggedIn(String email, String password) throws Exception {
        MainActivity main = (MainActivity) startLauncher();
        main.findViewById(R.id.menu_user_status_btn).performClick();
        LoginActivity login = startNext(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_email)).setText(email);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor("the login of " + email, login::isFinishing);
        // A finished login screen is not enough: the drawer's label changes later, once the new
        // status is applied, and the profile opens only after that.
        waitFor("the logged-in drawer", () -> text(main, R.id.menu_user_status_btn).equals(main.getString(R.string.open_user_profile)));
        return main;
    }

    /** The launcher started again, in the same app with its stored user. */
    private static MainActivity loggedInAlready() throws Exception {
        MainActivity main = (MainActivity) startLauncher();
        waitFor("the logged-in drawer", () -> text(main, R.id.menu_user_status_btn).equals(main.getString(R.string.open_user_profile)));
        return main;
    }

    private static ProfileActivity openProfile(MainActivity main) {
        main.findViewById(R.id.menu_user_status_btn).performClick();
        return startNext(main, ProfileActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        // The cast fails if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
