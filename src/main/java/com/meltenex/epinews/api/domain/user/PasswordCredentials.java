package com.meltenex.epinews.api.domain.user;

/**
 * Login credentials made of the user's email and password.
 */
public class PasswordCredentials extends Credentials{

    private String user;
    private String password;

    public PasswordCredentials(String user, String password) {

        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
