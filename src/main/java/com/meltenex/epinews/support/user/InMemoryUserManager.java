/*
 * Keeps the login state only in memory. Each change goes through a BehaviorSubject, so a new
 * subscriber gets the latest UserStatus at once and then every later one.
 */
package com.meltenex.epinews.support.user;

import com.meltenex.epinews.api.domain.user.User;

import io.reactivex.subjects.BehaviorSubject;

public class InMemoryUserManager implements UserManager {

    /**
     * Static, so all instances share one stream. Constructing another instance resets it to
     * unregistered.
     */
    public static BehaviorSubject<UserStatus> currentUserStatus = BehaviorSubject.create();


    public InMemoryUserManager() {
        this.currentUserStatus.onNext(UserStatus.makeUnregistered());
    }

    @Override
    public void register(User user) {
        UserStatus newUserStatus = UserStatus.makeWithUser(user);
        this.currentUserStatus.onNext(newUserStatus);
    }

    @Override
    public BehaviorSubject<UserStatus> getCurrentStatus() {
        return this.currentUserStatus;
    }

    @Override
    public void unregister() {
        this.currentUserStatus.onNext(UserStatus.makeUnregistered());
    }

}
