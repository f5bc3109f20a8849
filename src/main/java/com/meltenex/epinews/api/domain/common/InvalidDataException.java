/*
 * Checked exception for data missing a required value, such as a Person name.
 */
package com.meltenex.epinews.api.domain.common;

public class InvalidDataException extends Exception {
    public InvalidDataException(String message) {
        super(message);
    }
}
