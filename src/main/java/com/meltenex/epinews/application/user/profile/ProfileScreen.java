/*
 * Callbacks that ProfilePresenter makes on the profile view: loading and error state, then the
 * save or logout result.
 */
package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.api.domain.user.User;

interface ProfileScreen {
    void showLoading();

    void hideLoading();

    void hideError();

    void showSaveError();

    void onSaveComplete(User user);

    void onLogoutComplete();
}
