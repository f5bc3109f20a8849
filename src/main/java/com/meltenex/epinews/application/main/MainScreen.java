/*
 * Lists what the presenter asks of the main screen: show a user status, append a labelled group of
 * drawer items, apply a configuration, and open the login or profile form.
 */
package com.meltenex.epinews.application.main;

import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserStatus;

import java.util.List;

public interface MainScreen {

    enum MenuItemLabel {PREMIUM_USER, SERVICES, SECTIONS}

    void changeUserStatus(UserStatus status);

    void appendMenuItems(final MenuItemLabel label, final List<DrawerItem> items);

    void setupUI(Configuration configuration);

    void navigateToLoginForm();

    void navigateToProfileForm();
}
