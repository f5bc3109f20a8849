package com.meltenex.loginrrss.providers;

/**
 * Common interface for social network providers.
 */
public interface Provider { }
