package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.services.user.UserService;

import io.reactivex.Completable;

public class SaveUserProfile {
    private UserService userService;

    public SaveUserProfile(UserService userService) {
        this.userService = userService;
    }

    /**
     * Sends the profile to the backend when subscribed. Network and data errors reach the
     * subscriber as onError.
     */
    public Completable save(User user) {
        return Completable.fromAction(() -> userService.saveUserProfile(user));
    }
}
