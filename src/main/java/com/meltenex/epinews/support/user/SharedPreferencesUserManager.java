/*
 * Tracks login state backed by persisted storage. The constructor restores any saved user into a
 * shared BehaviorSubject. register saves the user before announcing it, and unregister deletes the
 * saved copy before announcing logout.
 */
package com.meltenex.epinews.support.user;

import android.content.Context;
import android.util.Log;

import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.Persistence;

import io.reactivex.subjects.BehaviorSubject;

import java.io.NotSerializableException;

public class SharedPreferencesUserManager implements UserManager {

    /**
     * Static, so the status is shared across instances, and each new instance pushes the persisted
     * state again.
     */
    public static BehaviorSubject<UserStatus> currentUserStatus = BehaviorSubject.create();
    private Context context;


    public SharedPreferencesUserManager(Context context) {

        Log.d("UserManager", "Init UserStatus");

        // When no user has been saved, the persistence layer throws
        // NotPersistentDataSavedException and the status starts unregistered.
        try {

            User user = UserSharedPreferences.getInstance().getPersistent(context);
            UserStatus newUserStatus = UserStatus.makeWithUser(user);
            this.currentUserStatus.onNext(newUserStatus);

        } catch (Persistence.NotPersistentDataSavedException e) {
            this.currentUserStatus.onNext(UserStatus.makeUnregistered());

        }

        // Assigned only after the restore, which uses the constructor argument directly.
        this.context = context;
    }

    @Override
    public void register(User user) {

        UserStatus newUserStatus;

        try {

            UserSharedPreferences.getInstance().setPersistent(context, user);
            newUserStatus = UserStatus.makeWithUser(user);

        } catch (NotSerializableException e) {

            // If the user cannot be serialized, nothing is stored and subscribers see the
            // unregistered state instead of a logged-in one.
            newUserStatus = UserStatus.makeUnregistered();

        }

        Log.d("UserManager", "Change UserStatus: " + newUserStatus.isLogged());
        this.currentUserStatus.onNext(newUserStatus);
    }

    @Override
    public BehaviorSubject<UserStatus> getCurrentStatus() {
        return this.currentUserStatus;
    }

    @Override
    public void unregister() {

        UserSharedPreferences
                .getInstance()
                .deletePersistent(context);

        Log.d("UserManager", "Change UserStatus: unregister");
        this.currentUserStatus.onNext(UserStatus.makeUnregistered());
    }

}
