package com.meltenex.epinews.application.didomi;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.application.didomi.interactors.GetIsReady;
import com.meltenex.epinews.application.didomi.interactors.Initializer;
import com.meltenex.epinews.application.didomi.vendors.DidomiVendor;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import java.util.List;

/**
 * Keeps the focused vendors' stored disabled flags in step with Didomi consent whenever the
 * consent notice is hidden.
 */
public class DidomiManager extends EventListener {


    private Context context;
    private List<DidomiVendor> focusedVendors;

    public final static String TAG = "Didomi";
    private final Initializer initializer;
    private final GetIsReady isReady;


    /**
     * Manager for Didomi vendors
     */
    public DidomiManager(Initializer initializer, GetIsReady getReady) {
       this.initializer = initializer;
       this.isReady = getReady;
    }


    /**
     * Initialises Didomi and registers this manager as event listener once Didomi is ready
     * @param application The application instance
     */
    public void init(Application application) {
        // The application context is kept for hideNotice, which receives no context of its own.
        this.context = application.getApplicationContext();
        try {
            initializer.init(application);
            // The listener is added only once Didomi reports ready. With a delayed GetIsReady,
            // init returns before that happens.
            isReady.onReady(this::setupDidomiEventListener);
        } catch (Exception exception) {
            // Didomi errors are ignored
        }
    }

    private void setupDidomiEventListener() {
        Didomi.getInstance().addEventListener(this);
    }


    /**
     * Registers the vendors which are focused to be notified to Didomi event listeners
     * @param didomiVendors places a list of objects of the classes that are Didomi Vendor to notify them when a preference message is closed
     */
    public void registerFocusedVendors(final List<DidomiVendor> didomiVendors) {
        // Must be called before the notice is hidden: hideNotice iterates this list and logVendors
        // reads it too.
        this.focusedVendors = didomiVendors;
    }

    @Override
    public void hideNotice(HideNoticeEvent event) {
        // The saved statuses are refreshed on every hide, so a later change in the preferences
        // screen overwrites earlier values.
        super.hideNotice(event);
        try {
            this.updateFocusedVendorStatus(context, focusedVendors);
        } catch (DidomiNotReadyException exception) {
            // Didomi not ready: statuses are not updated
        }
    }

    private void updateFocusedVendorStatus(Context context, List<DidomiVendor> didomiVendors) throws DidomiNotReadyException {
        for (DidomiVendor didomiVendor : didomiVendors) {
            /* * The ones to be saved are the ones that are not active!!! */
            didomiVendor.saveStatus(context, !isVendorEnabled(didomiVendor));
        }
        logVendors(context);
    }

    private boolean isVendorEnabled(DidomiVendor didomiVendor) throws DidomiNotReadyException {
        // The SDK may return null when no decision exists for this vendor.
        Boolean consentStatus = Didomi.getInstance().getUserConsentStatusForVendorAndRequiredPurposes(didomiVendor.getId());
        // No decision counts as not enabled, so the vendor is stored as disabled.
        return consentStatus == null ? false : consentStatus;
    }


    /**
     * Reads the flags back from shared preferences, so it reports what saveStatus just wrote.
     */
    void logVendors(Context context) {
        for (DidomiVendor didomiVendor : focusedVendors)
            didomiVendor.logStatus(context);
    }




    /**
     * Throws DidomiNotReadyException when the SDK has not finished initialising.
     */
    public static void showDidomiUserPreferences(final AppCompatActivity activity) throws DidomiNotReadyException {
        Didomi.getInstance().showPreferences(activity);
    }


    /**
     * Configures the screen to show the Didomi consent UI
     * @param appCompatActivity
     */
    public static void setupUI(AppCompatActivity appCompatActivity) {
        Didomi.getInstance().setupUI(appCompatActivity);
    }

}
