/*
 * Checked throwable, with no added state, declared by UserService.login.
 */
package com.meltenex.epinews.api.domain.user;

public class InvalidUserCredentialsException extends Throwable {
}
