/*
 * Shows the current user's profile in an editable form and saves or logs out through the
 * presenter. onCreate injects, finds the views, wires the buttons and binds the presenter, then
 * fills the form from the user in the current status. The birth date is held as a Calendar beside
 * its text view. readUser rebuilds a User from the fields plus the hidden values of the user
 * shown. When the presenter reports a saved user, it is registered with the UserManager and the
 * screen closes.
 */
package com.meltenex.epinews.application.user.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.user.GenderManager;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.user.UserManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Form with the logged-in user's profile. Saving sends it to the backend and stores the saved user;
 * logging out forgets the user.
 */
public class ProfileActivity extends AppCompatActivity implements ProfileScreen {
    /**
     * Display format only, e.g. 31/12/1980; the value that is saved is the Calendar in birthDate.
     */
    private static final String BIRTH_DATE_FORMAT = "dd/MM/yyyy";

    @Inject
    ProfilePresenter presenter;

    @Inject
    UserManager userManager;

    /**
     * User last shown, the source of the values the form cannot edit.
     */
    private User user;
    /**
     * Birth date sent on save; null when the user has none and no date has been picked.
     */
    private Calendar birthDate;

    private EditText name;
    private EditText lastName;
    private EditText email;
    private EditText phone;
    private EditText dni;
    private TextView birthDateView;
    private Spinner gender;
    private EditText address;
    private EditText postalCode;
    private CheckBox communications;
    private CheckBox thirdCommunications;
    private TextView errorMessage;
    private ProgressBar progressBar;

    public static void navigate(Activity origin) {
        Intent intent = new Intent(origin, ProfileActivity.class);
        origin.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle(R.string.title_activity_profile);

        // The action bar may be missing, e.g. under a theme without one, so the up button is only
        // set when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        ((Bootstrap) getApplication()).getComponent().inject(this);

        name = findViewById(R.id.profile_name);
        lastName = findViewById(R.id.profile_last_name);
        email = findViewById(R.id.profile_email);
        phone = findViewById(R.id.profile_phone);
        dni = findViewById(R.id.profile_dni);
        birthDateView = findViewById(R.id.profile_birth_date);
        gender = findViewById(R.id.profile_gender);
        address = findViewById(R.id.profile_address);
        postalCode = findViewById(R.id.profile_postal_code);
        communications = findViewById(R.id.profile_communications);
        thirdCommunications = findViewById(R.id.profile_third_communications);
        errorMessage = findViewById(R.id.profile_error_message);
        progressBar = findViewById(R.id.profile_progress_bar);

        // The list index is the gender code: 0 undisclosed, 1 male, 2 female.
        gender.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, GenderManager.getGenders()));
        birthDateView.setOnClickListener(click -> showBirthDatePicker());
        // readUser runs at click time, so the current field values are sent.
        findViewById(R.id.profile_save_button).setOnClickListener(click -> presenter.onSaveClick(readUser()));
        findViewById(R.id.profile_logout_button).setOnClickListener(click -> presenter.onLogoutClick());

        // Bound before the form is filled; the form itself comes straight from the stored status,
        // not from the presenter.
        presenter.bind(this);
        // Expects the current status to hold a user, since showUser reads its fields directly.
        showUser(userManager.getCurrentStatus().getValue().getCurrentUser());
    }

    private void showUser(User user) {
        this.user = user;
        name.setText(user.getName());
        lastName.setText(user.getLastName());
        email.setText(user.getEmail());
        phone.setText(user.getPhone());
        dni.setText(user.getDni());
        setBirthDate(user.getBirthDate());
        // The gender code is used as the spinner position, e.g. 2 selects the third entry.
        gender.setSelection(user.getGender());
        address.setText(user.getAddress());
        postalCode.setText(user.getPostalCode());
        // Only the string "1" checks the box; "0", null or any other value leaves it clear.
        communications.setChecked("1".equals(user.getComunications()));
        thirdCommunications.setChecked("1".equals(user.getThirdComunications()));
    }

    /**
     * The form's values over the fields the form does not show (login id, ids, premium).
     */
    private User readUser() {
        // Gender goes back from the selected name to its code, and each checkbox becomes "1" or
        // "0".
        return new User.Builder()
                .setLoginId(user.getLoginId())
                .setPremium(user.isPremium())
                .setId(user.getId())
                .setPortalId(user.getPortalId())
                .setName(textOf(name))
                .setLastName(textOf(lastName))
                .setEmail(textOf(email))
                .setPhone(textOf(phone))
                .setDni(textOf(dni))
                .setBirthDate(birthDate)
                .setGender(GenderManager.getGenderFromName((String) gender.getSelectedItem()))
                .setAddress(textOf(address))
                .setPostalCode(textOf(postalCode))
                .setComunications(communications.isChecked() ? "1" : "0")
                .setThirdComunications(thirdCommunications.isChecked() ? "1" : "0")
                .build();
    }

    /**
     * An empty field reads as null, so it is left out of the request like an unknown value.
     */
    private String textOf(EditText field) {
        // The text is trimmed first, so a field of only spaces also reads as null.
        String text = field.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    private void setBirthDate(Calendar date) {
        birthDate = date;
        // A null date empties the text view.
        birthDateView.setText(date != null
                ? new SimpleDateFormat(BIRTH_DATE_FORMAT, Locale.getDefault()).format(date.getTime())
                : null);
    }

    private void showBirthDatePicker() {
        // The picker opens on the stored date, or on today when there is none.
        Calendar shown = birthDate != null ? birthDate : Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            // clear removes the current time of day, so the date is at midnight with no leftover
            // hours or milliseconds.
            date.clear();
            // The picker's month is 0-based like Calendar's, so it is passed through unchanged;
            // December, for example, arrives as 11.
            date.set(year, month, day);
            setBirthDate(date);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        errorMessage.setVisibility(View.GONE);
    }

    @Override
    public void showSaveError() {
        // Only the visibility changes here; no text is set.
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveComplete(User user) {
        // The stored user becomes the saved one, so every screen shows the new values.
        userManager.register(user);
        // finish follows the toast, so the message stays visible over the previous screen.
        Toast.makeText(this, R.string.profile_saved, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onLogoutComplete() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back and closes this screen.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super stops presenter callbacks from reaching a destroyed screen.
        presenter.unbind();
        super.onDestroy();
    }
}
