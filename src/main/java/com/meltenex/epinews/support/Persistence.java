/*
 * Generic contract for storing one value per implementation: read it, write it or delete it, each
 * given an Android Context. Reading when nothing is saved throws the nested checked exception
 * instead of returning null.
 */
package com.meltenex.epinews.support;

import android.content.Context;

import java.io.NotSerializableException;

public interface Persistence<T> {
    T getPersistent(Context context) throws NotPersistentDataSavedException;
    void setPersistent(Context context, T content) throws NotSerializableException;
    void deletePersistent(Context context);

    class NotPersistentDataSavedException extends Exception {}

}
