// Stand-in for the LinkedIn SDK's com.linkedin.platform.AccessToken: a session's token.
package com.linkedin.platform;

public class AccessToken {

    private final String value;

    public AccessToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
