/*
 * Persists a single User through PersistenceManager as a Gson JSON string under a fixed id. Access
 * goes through a lazily created singleton.
 */
package com.meltenex.epinews.support.user;

import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.PersistenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class UserSharedPreferences extends PersistenceManager<User> {

    private static UserSharedPreferences instance;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static UserSharedPreferences getInstance() {
        if (instance == null) {
            instance = new UserSharedPreferences();
        }

        return instance;
    }

    private UserSharedPreferences() {
    }

    @Override
    protected String serializeContents(User user) {
        return (new Gson()).toJson(user);
    }

    @Override
    protected User deserializeContents(String contents) {
        return (new Gson()).fromJson(contents, new TypeToken<User>(){}.getType());
    }

    @Override
    protected String getPersistentId() {
        // Key under which the serialized user is stored. Changing it would leave users saved under
        // the old key unreadable.
        return "UserSharedPreferencesId";
    }
}
