/*
 * Runs the login screen. Password login comes from the ButterKnife-bound login button, and each of
 * the four social buttons authorizes through one shared LoginManager, then hands the returned user
 * id to the injected presenter. The presenter reports back through the LoginScreen methods, which
 * toggle the progress bar and error text and close the screen on success. onCreate must finish
 * injection, view binding and LoginManager creation before the provider setup and presenter.bind,
 * because those steps use all three. Social sign-in failures are shown here directly and never
 * reach the presenter.
 */
package com.meltenex.epinews.application.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.loginrrss.LoginCallback;
import com.meltenex.loginrrss.LoginManager;
import com.meltenex.loginrrss.User;
import com.meltenex.loginrrss.providers.FacebookProvider;
import com.meltenex.loginrrss.providers.GoogleProvider;
import com.meltenex.loginrrss.providers.LinkedInProvider;
import com.meltenex.loginrrss.providers.TwitterProvider;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity implements LoginScreen {
    /**
     * Created in onCreate with the application context. Every init method registers a provider on
     * it, and onActivityResult passes results into it.
     */
    private LoginManager loginManager;

    @Inject
    LoginPresenter presenter;

    @BindView(R.id.login_email)
    TextView loginEmail;
    @BindView(R.id.login_password)
    TextView loginPassword;
    @BindView(R.id.login_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.login_error_message)
    TextView errorMessage;
    @BindView(R.id.premium_subtitle)
    TextView premiumSubtitle;

    /**
     * Starts this screen from any activity with no extras, so it needs nothing from its caller.
     */
    public static void navigate(Activity origin) {
        Intent intent = new Intent(origin, LoginActivity.class);
        origin.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        ((Bootstrap) getApplication()).getComponent().inject(this);
        // Must come before the subtitle step, which writes to the bound premiumSubtitle field. The
        // presenter field was already filled by the injection just before.
        ButterKnife.bind(this);
        // Created before the init methods, since each of them calls addProvider on it straight
        // away.
        loginManager = new LoginManager(getApplicationContext());

        initFacebook();
        initTwitter();
        initGoogle();
        initLinkedIn();

        // Must happen before any login starts, because the presenter calls screen methods without
        // checking for null.
        presenter.bind(this);

        String app = getApplicationContext().getResources().getString(R.string.app_name);
        // The subscribe_subtitle resource is a format pattern that takes the app name as its
        // argument.
        String subtitle = String.format(getApplicationContext().getResources().getString(R.string.subscribe_subtitle), app);
        premiumSubtitle.setText(subtitle);
    }

    /**
     * Registers the Facebook provider with the app id resource and makes its button start
     * authorization. On success only the user id goes to the presenter; on failure the
     * not-configured error is shown here without the presenter. The other three init methods
     * follow the same pattern.
     */
    private void initFacebook() {
        loginManager.addProvider(new FacebookProvider(getString(R.string.facebook_app_id)));

        View loginButton = findViewById(R.id.login_button_facebook);
        loginButton.setOnClickListener(click -> loginManager.authorizeFacebook(LoginActivity.this, new LoginCallback<User>() {
            @Override
            public void success(User user) {
                Log.d(getLocalClassName(), "Facebook success with id: " + user.getUserId());
                presenter.onLoginWithFacebook(user.getUserId());
            }

            @Override
            public void failure(Exception exception) {
                Log.e(getLocalClassName(), "Facebook error: " + exception.getMessage());
                showErrorNoSocialConfigure();
            }
        }));
    }

    private void initTwitter() {
        // Twitter needs both a consumer key and a secret key resource, while Google and LinkedIn
        // are registered without arguments.
        loginManager.addProvider(new TwitterProvider(getString(R.string.twitter_consumer_key), getString(R.string.twitter_secret_key)));

        View loginButton = findViewById(R.id.login_button_twitter);
        loginButton.setOnClickListener(click -> loginManager.authorizeTwitter(LoginActivity.this, new LoginCallback<User>() {
            @Override
            public void success(User user) {
                Log.d(getLocalClassName(), "Twitter success with id: " + user.getUserId());
                presenter.onLoginWithTwitter(user.getUserId());
            }

            @Override
            public void failure(Exception exception) {
                Log.e(getLocalClassName(), "Twitter error: " + exception.getMessage());
                showErrorNoSocialConfigure();
            }
        }));
    }

    private void initGoogle() {
        loginManager.addProvider(new GoogleProvider());

        View loginButton = findViewById(R.id.login_button_google);
        loginButton.setOnClickListener(click -> loginManager.authorizeGoogle(LoginActivity.this, new LoginCallback<User>() {
            @Override
            public void success(User user) {
                Log.d(getLocalClassName(), "Google success with id: " + user.getUserId());
                presenter.onLoginWithGoogle(user.getUserId());
            }

            @Override
            public void failure(Exception exception) {
                Log.e(getLocalClassName(), "Google error: " + exception.getMessage());
                showErrorNoSocialConfigure();
            }
        }));
    }

    private void initLinkedIn() {
        loginManager.addProvider(new LinkedInProvider());
        View loginButton = findViewById(R.id.login_button_linked_in);
        loginButton.setOnClickListener(click -> loginManager.authorizeLinkedIn(LoginActivity.this, new LoginCallback<User>() {
            @Override
            public void success(User user) {
                Log.d(getLocalClassName(), "LinkedIn success with id: " + user.getUserId());
                presenter.onLoginWithLinkedIn(user.getUserId());
            }

            @Override
            public void failure(Exception exception) {
                Log.e(getLocalClassName(), "LinkedIn error: " + exception.getMessage());
                showErrorNoSocialConfigure();
            }
        }));
    }

    /**
     * Passes the raw field text, possibly empty, to the presenter; nothing is validated on this
     * side.
     */
    @OnClick(R.id.login_button)
    void loginClick() {
        String email = loginEmail.getText().toString();
        String password = loginPassword.getText().toString();

        presenter.onLoginButtonClick(email, password);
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
        // INVISIBLE rather than GONE keeps the message's space in the layout, so showing it later
        // does not shift the form.
        errorMessage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoginComplete() {
        // Closing the screen returns to whichever activity started it through navigate.
        finish();
    }

    @Override
    public void showErrorUserAndPassword() {
        errorMessage.setText(R.string.login_error_user_password);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorNoLinked() {
        errorMessage.setText(R.string.login_social_error);
        errorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Not part of LoginScreen; only the social failure callbacks in this class call it.
     */
    public void showErrorNoSocialConfigure() {
        errorMessage.setText(R.string.login_social_no_configure_error);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar's up arrow as a back press, and returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes to loginManager before the default
        // handling runs.
        loginManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
