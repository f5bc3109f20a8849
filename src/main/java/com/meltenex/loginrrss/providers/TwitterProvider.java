/*
 * Holds the consumeKey and secretKey strings given at construction, as a Provider, and returns
 * each one unchanged from getConsume and getSecret. Neither value is checked, so a null passes
 * straight through.
 */
package com.meltenex.loginrrss.providers;

public class TwitterProvider implements Provider {

    private final String consumeKey;
    private final String secretKey;

    public TwitterProvider(String consumeKey, String secretKey) {
        this.consumeKey = consumeKey;
        this.secretKey = secretKey;
    }

    public String getSecret() {
        return secretKey;
    }

    public String getConsume() {
        return consumeKey;
    }
}
