// Stand-in for the Didomi consent SDK (io.didomi.sdk.Didomi), which no public registry serves.
// A small consent store kept in the application's shared preferences; it draws no notice or
// preferences screen. Consent is set with setUserConsentStatusForVendor and the notice is closed
// with hideNotice, which delivers a HideNoticeEvent to the registered listeners.
package io.didomi.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.ArrayList;
import java.util.List;

public class Didomi {

    private static final String PREFERENCES_NAME = "didomi_consents";

    private static Didomi instance;

    private final List<DidomiCallable> readyCallables = new ArrayList<>();
    private final List<EventListener> eventListeners = new ArrayList<>();
    private SharedPreferences consents;

    public static synchronized Didomi getInstance() {
        if (instance == null)
            instance = new Didomi();

        return instance;
    }

    private Didomi() {
    }

    /**
     * Opens the consent store of the application and runs, on the calling thread, the callables
     * that were waiting for it. Only the application is used: there is no remote configuration.
     * Each initialization (one per application start) begins with no event listeners.
     */
    public void initialize(Application application, String apiKey, String localConfigurationPath,
                           String remoteConfigurationUrl, String providerId,
                           boolean disableRemoteConfig) throws Exception {
        consents = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        eventListeners.clear();

        List<DidomiCallable> waiting = new ArrayList<>(readyCallables);
        readyCallables.clear();
        for (DidomiCallable callable : waiting)
            callable.call();
    }

    /**
     * Runs the callable at once when initialize has been called, otherwise as soon as it is.
     */
    public void onReady(DidomiCallable callable) throws Exception {
        if (isReady())
            callable.call();
        else
            readyCallables.add(callable);
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    /**
     * The stored decision for the vendor, or null when the user has made none.
     */
    public Boolean getUserConsentStatusForVendorAndRequiredPurposes(String vendorId) throws DidomiNotReadyException {
        checkReady();
        return consents.contains(vendorId) ? consents.getBoolean(vendorId, false) : null;
    }

    /**
     * Stores the user's decision for the vendor, as the notice or the preferences would.
     */
    public void setUserConsentStatusForVendor(String vendorId, boolean enabled) throws DidomiNotReadyException {
        checkReady();
        consents.edit().putBoolean(vendorId, enabled).apply();
    }

    /**
     * Closes the consent notice: every registered listener receives a HideNoticeEvent.
     */
    public void hideNotice() {
        HideNoticeEvent event = new HideNoticeEvent();
        for (EventListener listener : new ArrayList<>(eventListeners))
            listener.hideNotice(event);
    }

    /**
     * No notice is drawn on the activity.
     */
    public void setupUI(Activity activity) {
    }

    /**
     * No preferences screen is drawn; only the readiness is checked.
     */
    public void showPreferences(Activity activity) throws DidomiNotReadyException {
        checkReady();
    }

    private boolean isReady() {
        return consents != null;
    }

    private void checkReady() throws DidomiNotReadyException {
        if (!isReady())
            throw new DidomiNotReadyException();
    }
}
