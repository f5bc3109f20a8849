package com.meltenex.loginrrss.providers;

/**
 * Has no fields or methods; it only satisfies the Provider type.
 */
public class GoogleProvider implements Provider {

    // Right now google provider does nothing.
}
