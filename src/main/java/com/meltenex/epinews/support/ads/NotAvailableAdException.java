package com.meltenex.epinews.support.ads;

/**
 * Esta excepción se lanza cuando no hay Ad disponible
 */
public class NotAvailableAdException extends Exception {

    public NotAvailableAdException() {}

    /**
     * getAdView throws this with a message when a section carries no ads.
     */
    public NotAvailableAdException(String message) {
        super(message);
    }
}
