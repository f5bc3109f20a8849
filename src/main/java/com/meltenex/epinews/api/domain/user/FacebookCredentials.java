/*
 * Credentials carrying only a Facebook user id, stored as given, null included.
 */
package com.meltenex.epinews.api.domain.user;

public class FacebookCredentials extends Credentials{

    private String userId;

    public FacebookCredentials(String userId) {

        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
