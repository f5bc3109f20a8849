/*
 * Contract for registering and unregistering a user and observing the resulting status through a
 * subject that replays the latest value.
 */
package com.meltenex.epinews.support.user;

import com.meltenex.epinews.api.domain.user.User;

import io.reactivex.subjects.BehaviorSubject;

public interface UserManager {
    void register(User user);
    BehaviorSubject<UserStatus> getCurrentStatus();
    void unregister();
}
