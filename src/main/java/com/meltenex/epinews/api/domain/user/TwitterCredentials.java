/*
 * Credentials holding only a Twitter user id, which the constructor stores unchanged.
 */
package com.meltenex.epinews.api.domain.user;

public class TwitterCredentials extends Credentials{

    private String userId;

    public TwitterCredentials(String userId) {

        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
