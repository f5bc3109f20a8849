/*
 * Forwards login and profile saving straight to the user part of the shared ApiService instance,
 * on the caller's thread. Checked exceptions pass through unchanged, so a rejected login reaches
 * the caller as InvalidUserCredentialsException.
 */
package com.meltenex.epinews.services.user;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.user.Credentials;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.User;

public class ApiUserService implements UserService {

    @Override
    public User login(Credentials credentials)
            throws InvalidDataException, NetworkException, InvalidUserCredentialsException {
        return ApiService.getInstance().user().login(credentials);
    }

    @Override
    public void saveUserProfile(User user) throws InvalidDataException, NetworkException {
        // Nothing is returned, so success is known only by the absence of an exception.
        ApiService.getInstance().user().saveUserProfile(user);
    }

}
