package com.meltenex.loginrrss;

/**
 * The result of a social login: the network's user id and its access token.
 */
public class User {
    private String userId;
    private String token;

    public User(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
