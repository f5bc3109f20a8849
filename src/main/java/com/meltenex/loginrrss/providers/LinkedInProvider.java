package com.meltenex.loginrrss.providers;

/**
 * Has no state or behaviour of its own; it exists only as a Provider type.
 */
public class LinkedInProvider implements Provider {

    // right now linkedIn provider does nothing
}
