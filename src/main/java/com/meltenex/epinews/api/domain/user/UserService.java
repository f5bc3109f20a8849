/*
 * Contract for logging a user in from any Credentials subtype, returning a User, and for saving
 * that profile.
 */
package com.meltenex.epinews.api.domain.user;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

public interface UserService {

    User login(Credentials credentials) throws NetworkException, InvalidDataException, InvalidUserCredentialsException;

    void saveUserProfile(User user) throws NetworkException, InvalidDataException;

}
