/*
 * Turns each login request, by password or by a social network user id, into a Credentials object
 * and runs it through LoginUser off the main thread. The bound screen shows progress while the
 * request runs, then either closes or shows one of two error messages. bind must be called before
 * any login, and every pending request is held in one CompositeDisposable until unbind.
 */
package com.meltenex.epinews.application.user.login;

import com.meltenex.epinews.api.domain.user.Credentials;
import com.meltenex.epinews.api.domain.user.FacebookCredentials;
import com.meltenex.epinews.api.domain.user.GoogleCredentials;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.LinkedInCredentials;
import com.meltenex.epinews.api.domain.user.PasswordCredentials;
import com.meltenex.epinews.api.domain.user.TwitterCredentials;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter {
    private LoginScreen screen;
    private LoginUser loginUser;
    private final CompositeDisposable disposableLogin = new CompositeDisposable();

    public LoginPresenter(LoginUser loginUser) {
        this.loginUser = loginUser;
    }

    public void bind(LoginScreen screen) {
        this.screen = screen;
    }

    public void onLoginButtonClick(String email, String password) {
        login(new PasswordCredentials(email, password));
    }

    public void onLoginWithFacebook(String userId) {
        login(new FacebookCredentials(userId));
    }

    public void onLoginWithTwitter(String userId) {
        login(new TwitterCredentials(userId));
    }

    public void onLoginWithGoogle(String userId) {
        login(new GoogleCredentials(userId));
    }

    public void onLoginWithLinkedIn(String userId) {
        login(new LinkedInCredentials(userId));
    }

    private void login(Credentials credential) {
        // Each call starts its own request, so two quick taps run two logins, and each updates the
        // screen when it ends.
        screen.showLoading();
        screen.hideError();
        // subscribeOn moves the blocking service call to the io scheduler wherever it sits in the
        // chain, and observeOn delivers the outcome to the screen on the main thread.
        disposableLogin.add(loginUser.login(credential)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> onLoginComplete(),
                        throwable -> onError(credential, throwable)
                ));
    }

    /**
     * Any exception other than rejected social credentials, password rejections included, gets the
     * user-and-password message.
     */
    private void onError(Credentials credential, Throwable throwable) {
        screen.hideLoading();
        // Rejected credentials of a social network mean no account is linked to it.
        if (throwable instanceof InvalidUserCredentialsException && !(credential instanceof PasswordCredentials))
            screen.showErrorNoLinked();
        else
            screen.showErrorUserAndPassword();
    }

    private void onLoginComplete() {
        screen.hideLoading();
        screen.onLoginComplete();
    }

    public void unbind() {
        // Disposes every login still pending, a second tap's included
        disposableLogin.clear();
    }
}
