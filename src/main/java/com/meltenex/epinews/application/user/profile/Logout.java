package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.support.user.UserManager;

public class Logout {
    private UserManager userManager;

    public Logout(UserManager userManager) {
        this.userManager = userManager;
    }

    /**
     * Forgets the stored user; every screen that follows the user status sees an anonymous reader.
     */
    public void logout() {
        userManager.unregister();
    }
}
