/*
 * Views the presenter drives: the loading indicator, error messages and login completion.
 */
package com.meltenex.epinews.application.user.login;

interface LoginScreen {
    void showLoading();

    void hideLoading();

    void hideError();

    void onLoginComplete();

    void showErrorUserAndPassword();

    void showErrorNoLinked();
}
