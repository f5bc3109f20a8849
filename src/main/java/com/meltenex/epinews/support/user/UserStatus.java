/*
 * Immutable pair of a logged-in flag and a user. It is built only through the two factory methods,
 * so an unregistered status always has a null user and a logged-in one carries the given user.
 */
package com.meltenex.epinews.support.user;

import com.meltenex.epinews.api.domain.user.User;

public class UserStatus {

    private boolean isLogged;
    private User currentUser;

    public static UserStatus makeWithUser(User user) {
        return new UserStatus(true, user);
    }

    public static UserStatus makeUnregistered() {
        return new UserStatus(false, null);
    }


    private UserStatus(boolean isLogged, User currentUser) {
        this.isLogged = isLogged;
        this.currentUser = currentUser;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    @Override
    public boolean equals(Object other) {

        UserStatus status = (UserStatus) other;
        return this.isLogged() == status.isLogged()
                && (!this.isLogged() || status.getCurrentUser().getLoginId().equals(this.getCurrentUser().getLoginId()));

    }
}
