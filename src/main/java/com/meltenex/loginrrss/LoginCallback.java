/*
 * Receives the outcome of a social login: a user on success, or the exception on failure.
 */
package com.meltenex.loginrrss;

public interface LoginCallback<T>{
    void success(T user);
    void failure(Exception e);
}
