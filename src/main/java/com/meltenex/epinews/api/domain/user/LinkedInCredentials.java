/*
 * Credentials carrying only a LinkedIn user id, stored without any check or change.
 */
package com.meltenex.epinews.api.domain.user;

public class LinkedInCredentials extends Credentials{

    private String userId;

    public LinkedInCredentials(String userId) {

        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
