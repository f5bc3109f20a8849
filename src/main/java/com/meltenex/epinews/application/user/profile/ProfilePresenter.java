/*
 * Drives the profile screen. bind must come before any click, because every handler calls the
 * bound screen. A save runs the SaveUserProfile completable on an io thread and reports back on
 * the main thread, and it hides the loading indicator on both success and failure. Logout runs
 * synchronously and tells the screen at once. unbind disposes the subscription of the last save.
 */
package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.api.domain.user.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProfilePresenter {
    private ProfileScreen screen;
    private Logout logout;
    private SaveUserProfile saveUserProfile;
    private Disposable disposableSave;

    public ProfilePresenter(Logout logout, SaveUserProfile saveUserProfile) {
        this.logout = logout;
        this.saveUserProfile = saveUserProfile;
    }

    public void bind(ProfileScreen screen) {
        this.screen = screen;
    }

    public void onSaveClick(User user) {
        screen.showLoading();
        screen.hideError();
        // Each call replaces disposableSave. subscribeOn puts the save on the io scheduler
        // wherever it sits in the chain, and observeOn brings completion or error back to the main
        // thread, where the screen is touched.
        disposableSave = saveUserProfile.save(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> onSaveComplete(user),
                        throwable -> onError()
                );
    }

    public void onLogoutClick() {
        logout.logout();
        screen.onLogoutComplete();
    }

    private void onSaveComplete(User user) {
        screen.hideLoading();
        screen.onSaveComplete(user);
    }

    private void onError() {
        screen.hideLoading();
        screen.showSaveError();
    }

    public void unbind() {
        // No subscription exists until a save has been attempted
        if (disposableSave != null) {
            disposableSave.dispose();
        }
    }
}
