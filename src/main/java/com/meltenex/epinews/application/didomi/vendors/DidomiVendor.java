package com.meltenex.epinews.application.didomi.vendors;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Base for a vendor whose disabled flag is stored in shared preferences. Subclasses supply the
 * Didomi id, the preference key and the log name.
 */
public abstract class DidomiVendor {

    /**
     * One preferences file is shared by all vendors, so every subclass needs its own distinct key.
     */
    private final static String PREFERENCES_POOL_TAG = "DidomiSharedPreferences";
    private static final String TAG = "Didomi";


    /**
     * Save the disabled status of the vendor in shared preferences
     * @param context
     * @param isDisabled
     */
    public void saveStatus(Context context, boolean isDisabled) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_POOL_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getPreferencesKey(), isDisabled);
        // apply updates memory at once and writes to disk in the background, so an immediate
        // isDisabled already sees the new value.
        editor.apply();
    }

    public boolean isDisabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_POOL_TAG, Context.MODE_PRIVATE);
        // When nothing has been saved yet, the vendor counts as disabled.
        return preferences.getBoolean(getPreferencesKey(), true);
    }

    public void logStatus(Context context) {
        Log.d(TAG, "is vendor " + this.getTagName() + " disabled?: " + this.isDisabled(context));
    }

    /**
     * Method that needs to be implemented, it returns the shared preference key
     * @return key for preferences shared
     */
    protected abstract String getPreferencesKey();

    /**
     * Method that needs to be implemented, it returns the name used in logs
     * @return vendor name for logs
     */
    protected abstract String getTagName();

    /**
     * Didomi id of the vendor
     * @return vendor id
     */
    public abstract String getId();

}
