/*
 * Checked exception for network failures, declared by AppConfigService.getAppConfig.
 */
package com.meltenex.epinews.api.domain.common;

public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
