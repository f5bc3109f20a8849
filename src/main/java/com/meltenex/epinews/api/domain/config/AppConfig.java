/*
 * Holds a configuration type and account service settings as three strings set in the constructor.
 * The fields are package-private, so other classes in this package can change them directly.
 */
package com.meltenex.epinews.api.domain.config;

public class AppConfig {

    String type;
    String accountBaseUrl;
    String accountPortalAuth;

    public AppConfig(String type, String accountBaseUrl, String accountPortalAuth) {
        this.type = type;
        this.accountBaseUrl = accountBaseUrl;
        this.accountPortalAuth = accountPortalAuth;
    }

    public String getType() {
        return type;
    }

    public String getAccountBaseUrl() {
        return accountBaseUrl;
    }

    public String getAccountPortalAuth() {
        return accountPortalAuth;
    }
}
