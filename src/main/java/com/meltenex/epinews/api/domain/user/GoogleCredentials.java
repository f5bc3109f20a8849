/*
 * Credentials holding just a Google user id, kept exactly as passed in.
 */
package com.meltenex.epinews.api.domain.user;

public class GoogleCredentials extends Credentials{

    private String userId;

    public GoogleCredentials(String userId) {

        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
