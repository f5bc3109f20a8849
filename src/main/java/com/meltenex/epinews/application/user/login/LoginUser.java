/*
 * Logs a user in by calling the blocking UserService with the given credentials, stores the
 * returned user in UserManager, and reports only completion or failure.
 */
package com.meltenex.epinews.application.user.login;

import com.meltenex.epinews.api.domain.user.Credentials;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.services.user.UserService;
import com.meltenex.epinews.support.user.UserManager;

import io.reactivex.Completable;
import io.reactivex.Single;

public class LoginUser {
    private UserManager userManager;
    private UserService userService;

    public LoginUser(UserService userService, UserManager userManager) {
        this.userService = userService;
        this.userManager = userManager;
    }

    public Completable login(Credentials credentials) {
        // The user is registered before completion is signalled, so the presenter's success path
        // sees it stored. If register fails, the Completable ends with that error.
        return getUser(credentials)
                .doOnSuccess(user -> userManager.register(user))
                .flatMapCompletable(user -> Completable.complete());
    }

    private Single<User> getUser(Credentials credentials) {
        // Puts off the service call until subscription, so it runs on whatever scheduler the
        // subscriber chooses.
        return Single.create(emitter -> {
            try {
                User user = userService.login(credentials);
                emitter.onSuccess(user);
            } catch (InvalidUserCredentialsException exception) {
                emitter.onError(exception);
            }
        });
    }
}
