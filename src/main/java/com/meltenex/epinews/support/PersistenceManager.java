/*
 * Stores one value per subclass as a string in the default SharedPreferences, under the key that
 * getPersistentId returns. Subclasses supply only that key and the string conversion in both
 * directions. Writes and deletes use apply, so the in-memory preferences change at once while the
 * disk write is queued asynchronously.
 */
package com.meltenex.epinews.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.NotSerializableException;

public abstract class PersistenceManager<T> implements Persistence<T> {

    @Override
    public T getPersistent(Context context) throws NotPersistentDataSavedException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields null here, which is reported as NotPersistentDataSavedException
        // rather than returned.
        String data = preferences.getString(getPersistentId(), null);

        if (data == null) {
            throw new NotPersistentDataSavedException();
        }

        return deserializeContents(data);
    }

    @Override
    public void setPersistent(Context context, T content) throws NotSerializableException {
        String serializedContent = serializeContents(content);

        // When serializeContents returns null, NotSerializableException is thrown and nothing is
        // written, so any earlier stored value stays.
        if (serializedContent == null) {
            throw new NotSerializableException();
        }

        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(getPersistentId(), serializedContent)
                .apply();
    }

    @Override
    public void deletePersistent(Context context) {
        // Removing an absent key is harmless. After removal, getPersistent throws
        // NotPersistentDataSavedException until a new value is set.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove(getPersistentId())
                .apply();
    }

    protected abstract T deserializeContents(String contents);
    protected abstract String serializeContents(T content);
    protected abstract String getPersistentId();

}
