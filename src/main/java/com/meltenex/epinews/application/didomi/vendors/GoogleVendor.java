package com.meltenex.epinews.application.didomi.vendors;

/**
 * Singleton class for Google Vendor
 */
public class GoogleVendor extends DidomiVendor {

    /**
     * Filled lazily by getInstance.
     */
    public static GoogleVendor instance;

    /**
     * Singleton implementation that recover the instance or initialize it once
     * @return
     */
    public static GoogleVendor getInstance() {
        if (instance == null)
            instance = new GoogleVendor();

        return instance;
    }

    private GoogleVendor() {
    }


    /**
     * Didomi id of the vendor
     * @return vendor id
     */
    @Override
    public String getId() {
        // Must match the vendor id Didomi knows, or consent lookups return null and the vendor is
        // stored as disabled.
        return "google";
    }


    /** Key shared preferences*/
    @Override
    protected String getPreferencesKey() {
        // Renaming this key drops the saved status, and isDisabled then falls back to disabled.
        return "googlekey";
    }

    /** TAG for Google Vendor*/
    @Override
    protected String getTagName() {
        return "Google";
    }
}
