/*
 * Declares blocking user operations. Login turns credentials into a User and can additionally fail
 * on rejected credentials. Saving a profile can fail only with data or network errors.
 */
package com.meltenex.epinews.services.user;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.user.Credentials;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.User;

public interface UserService {

    User login(Credentials credentials)
            throws InvalidDataException, NetworkException, InvalidUserCredentialsException;

    void saveUserProfile(User user) throws InvalidDataException, NetworkException;

}
