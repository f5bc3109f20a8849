/*
 * Builds and loads Google Ad Manager banners and interstitials for a news section. The ad unit
 * path is put together from string resources looked up by name at runtime, in the form
 * "/NETWORK_ID/prefix-abbrev/sectionUnit". isAdvertisingAvailableInSection gates both getAdView
 * and displayInterstitial. A banner takes two calls: getAdView sets its unit and sizes and stores
 * the position string as a view tag under KEY_POSITION, then loadAd reads that tag back for "p"
 * targeting and sends the request. Every request adds an "npa" = "1" extras bundle when
 * GoogleVendor reports itself disabled.
 */
package com.meltenex.epinews.support.ads;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.didomi.vendors.GoogleVendor;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.Arrays;

/**
 * Creación de Bloques de DFP:
 * /{network id}/{prefijo tipo anuncio}-{abbrev cabecera}/{bloque de sección}
 */

public class DfpAdsManager implements AdsManager {

    /**
     * Tag key shared by getAdView (setTag) and loadAd (getTag). View.setTag(int, Object) rejects
     * keys whose top byte is below 2; this value's top byte is 3.
     */
    public static final int KEY_POSITION = 57934857;
    private static final String NETWORK_ID = "138855687";
    private static final String AD_UNIT_INTERSTITIAL = "/" + NETWORK_ID + "/lne/servicios";

    private Context context;

    /**
     * Hard-coded switches with no setters. If enableInterstitial is false, displayInterstitial
     * returns silently. If enableTestMode is true, the fixed test unit replaces the composed one.
     */
    private boolean enableInterstitial = true;
    private boolean enableTestMode = false;

    /**
     * getAdUnitFromSectionId maps NEWS to the resource suffix "N" and every other value to "P".
     */
    public enum ScreenType {
        NEWS,
        HOME
    }

    /**
     * The value strings are what callers pass as position; getAdSizes and the "p" targeting
     * both use them.
     */
    public enum Position {
        CPM_M("cpm_m"),
        CPM_NATA("cpm_nata"),
        CPM_R_DCHA("cpm_r_dcha"),
        CPM_R_DCHAB("cpm_r_dchab"),
        CPM_R_IZDA("cpm_r_izda"),
        CPM_R_IZDAB("cpm_r_izdab"),
        CPM_B300X100("cpm_b300x100");

        private String position;

        Position(String position) {
            this.position = position;
        }

        public String getValue() {
            return position;
        }
    }

    public DfpAdsManager(Context context) {
        this.context = context;
    }

    /**
     * Returns nothing and reports nothing to the caller. A load failure is only logged, and a
     * successful load shows the ad at once. Each call creates a new interstitial.
     */
    public void displayInterstitial(int idSeccion, ScreenType type) {
        if (!enableInterstitial) {
            return;
        } else if (!isAdvertisingAvailableInSection(idSeccion)) {
            Log.w("DfpAdsManager", "This section doesn't contains ads");
            return;
        }

        String adUnitId;
        if (enableTestMode) {
            adUnitId = "/6499/example/interstitial";
        } else {
            // Example: PREFIX_interstitial = "x", DFP_ABBREV = "y" and DFP_SECTION_5_N = "z" give
            // the unit "x-y/z" for section 5 with NEWS, so the id becomes "/" + NETWORK_ID +
            // "/x-y/z".
            String adUnit = getAdUnitPrefix("interstitial") + "-" + getAdUnitAbbrev() + "/" + getAdUnitFromSectionId(idSeccion, type);
            adUnitId = "/" + NETWORK_ID + "/" + adUnit;
        }

        Log.d("DfpAdsManager", "Display Interstitial for section " + idSeccion + ": " + adUnitId);

        final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);

        PublisherAdRequest.Builder adRequestBuilder =  new PublisherAdRequest.Builder();
         // If vendor is disabled by Didomi I need to pass this parameter to Google Ad Mob

        if(GoogleVendor.getInstance().isDisabled(context)) {
            // I need to handle the npa (non personalized ads) flag for the Vendor only when the Vendor is disabled
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            Log.d("Didomi", "Google (interstitial) ads disabled -> npa = 1");
        } else {
            Log.d("Didomi", "Google (interstitial) ads enabled -> npa = 0");
        }
        interstitialAd.loadAd(adRequestBuilder.build());


        // The listener holds the final local interstitialAd, which keeps the ad reachable until a
        // load callback fires.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // i is the SDK's load error code; it is logged and nothing else happens.
                Log.d("DfpAdsManager", "Interstitial fail: " + i);
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                Log.d("DfpAdsManager", "Interstitial loaded successfully");
                // Shows as soon as loading finishes, so the caller has no say over when the
                // interstitial appears.
                interstitialAd.show();
                super.onAdLoaded();
            }
        };
        interstitialAd.setAdListener(adListener);
    }

    /**
     * Configures the view but does not request an ad; the caller must pass the returned view to
     * loadAd. Throws NotAvailableAdException for sections that isAdvertisingAvailableInSection
     * rejects.
     */
    public PublisherAdView getAdView(int section, String position, ScreenType type) throws NotAvailableAdException {
        if (!isAdvertisingAvailableInSection(section)) {
            throw new NotAvailableAdException("This section doesn't contains ads");
        }

        PublisherAdView adView = new PublisherAdView(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        adView.setLayoutParams(params);

        // Centramos
        RelativeLayout.LayoutParams currentLayoutParams = (RelativeLayout.LayoutParams)adView.getLayoutParams();
        currentLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // setMargins takes raw pixels, so the 36 above and below does not scale with screen
        // density.
        currentLayoutParams.setMargins(0, 36, 0, 36);
        adView.setLayoutParams(currentLayoutParams);

        String adUnit = getAdUnitPrefix(position) + "-" + getAdUnitAbbrev() + "/" + getAdUnitFromSectionId(section, type);
        String adUnitId = "/" + NETWORK_ID + "/" + adUnit;
        Log.d("Ads", "AdUnit: " + adUnitId + " | section: " + section);

        adView.setAdUnitId(adUnitId);
        // The same position string chooses both the prefix resource (PREFIX_ + position) and the
        // size set.
        adView.setAdSizes(getAdSizes(position));
        // loadAd depends on this tag; a view built elsewhere reaches loadAd without a position.
        adView.setTag(KEY_POSITION, position);

        return adView;
    }

    /**
     * Must be given a view returned by getAdView, since the "p" targeting value comes from the
     * KEY_POSITION tag.
     */
    public void loadAd(PublisherAdView adView) {
        String position = (String)adView.getTag(KEY_POSITION);
        PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();
        // Sends the raw position string, for example "cpm_m", as the "p" key-value on the request.
        adRequestBuilder.addCustomTargeting("p", position);
        // If vendor is disabled by Didomi I need to pass this parameter to Google Ad Mob
        if(GoogleVendor.getInstance().isDisabled(context)) {
            // I need to handle the npa (non personalized ads) flag for the Vendor only when the Vendor is disabled
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            Log.d("Didomi", "Google (interstitial) ads disabled -> npa = 1");
        } else {
            Log.d("Didomi", "Google (interstitial) ads enabled -> npa = 0");
        }
        Log.d("AdViewHolder", "Load banner: " + position);
        adView.loadAd(adRequestBuilder.build());
        Log.d("AdViewHolder", "finish set model for adview: " + position);
    }

    /**
     * Example: section 12 with NEWS looks up the string resource "DFP_SECTION_12_N". If the name
     * does not exist, getIdentifier returns 0, getString(0) throws NotFoundException, and the unit
     * falls back to DFP_DEFAULT.
     */
    private String getAdUnitFromSectionId(int section, ScreenType type) {
        Resources res = context.getResources();
        String typeSuffix;
        String adUnit;

        switch (type) {
            case NEWS:
                typeSuffix = "N";
                break;
            default:
                typeSuffix = "P";
                break;
        }

        int resIdentifier = res.getIdentifier("DFP_SECTION_" + section + "_" + typeSuffix, "string", context.getPackageName());
        try {
            adUnit = res.getString(resIdentifier);
        } catch (Resources.NotFoundException e) {
            adUnit = getDefaultAdUnit();
            Log.w("DfpAdsManager", "AdUnit not found for section: " + section);
        }

        return  adUnit;
    }

    /**
     * Looks up "PREFIX_" + key, for example PREFIX_cpm_m. If it is missing the prefix is empty, so
     * the unit then starts with "-".
     */
    private String getAdUnitPrefix(String key) {
        Resources res = context.getResources();
        String prefix;

        int resIdentifier = res.getIdentifier("PREFIX_" + key, "string", context.getPackageName());
        try {
            prefix = res.getString(resIdentifier);
        } catch (Resources.NotFoundException e) {
            prefix = "";
            Log.w("DfpAdsManager", "AdUnit abbrev not found");
        }

        return prefix;
    }

    /**
     * If DFP_ABBREV is missing the abbreviation is empty, so the unit reads "prefix-/section".
     */
    private String getAdUnitAbbrev() {
        Resources res = context.getResources();
        String abbrev;

        int resIdentifier = res.getIdentifier("DFP_ABBREV", "string", context.getPackageName());
        try {
            abbrev = res.getString(resIdentifier);
        } catch (Resources.NotFoundException e) {
            abbrev = "";
            Log.w("DfpAdsManager", "AdUnit abbrev not found");
        }

        return abbrev;
    }

    /**
     * Used only as the section fallback. It is referenced through R, so the resource must exist at
     * build time, unlike the name-based lookups.
     */
    private String getDefaultAdUnit() {
        Resources res = context.getResources();
        return res.getString(R.string.DFP_DEFAULT);
    }

    /**
     * cpm_m accepts 320x100 or 320x50, and cpm_nata accepts fluid. Any other string, including an
     * unknown one, gets the four larger sizes. A null position throws here.
     */
    private AdSize[] getAdSizes(String position) {
        if (position.equals(Position.CPM_M.getValue())) {
            return new AdSize[]{new AdSize(320, 100), new AdSize(320,50)};
        }
        if (position.equals(Position.CPM_NATA.getValue())) {
            return new AdSize[]{AdSize.FLUID};
        }
        return new AdSize[]{new AdSize(320, 100), new AdSize(320,300), new AdSize(300,250), new AdSize(300,600)};
    }

    private AdSize[] getAllSizes() {
        return new AdSize[]{new AdSize(320, 100), new AdSize(320,50), new AdSize(320,300), new AdSize(300,250), new AdSize(300,600)};
    }

    @Override
    public boolean isAdvertisingAvailableInSection(int section) {
        // 99999 always returns false, before any resource is read.
        final int SUBSCRIBER_SECTION_ID = 99999;

        if (section == SUBSCRIBER_SECTION_ID) {
            return false;
        } else {
            Resources res = context.getResources();
            boolean available;

            try {
                // The array is sorted on every call because binarySearch needs sorted input.
                // Example: with {7, 3} sorted to {3, 7}, section 7 gives index 1 and so is
                // unavailable, while section 5 gives -2 and so is available.
                int[] unavailableSections = res.getIntArray(R.array.unavailable_sections);
                Arrays.sort(unavailableSections);
                int pos = Arrays.binarySearch(unavailableSections, section);
                available = pos < 0;
            } catch (Resources.NotFoundException e) {
                // If the unavailable_sections array is missing, every section is treated as having
                // no ads.
                available = false;
            }

            return available;
        }
    }
}
