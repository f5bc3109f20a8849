/*
 * Checks advertising through what DfpAdsManager leaves behind: feed ad rows are found by laying
 * out the whole feed and reading the position tag of each row's PublisherAdView, and interstitials
 * and the npa value are counted from ShadowLog entries. A reader gets three home ad rows and one
 * interstitial; a premium login empties the feed of ads and a new MainActivity logs no
 * interstitial; a section without ads gets neither; and granting consent then hiding the notice
 * turns the logged npa from 1 to 0 on the next start. ShadowLog.clear runs before each measured
 * start so earlier logs are not counted.
 */
package com.meltenex.epinews.support.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.AppTest;
import com.meltenex.epinews.R;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import io.didomi.sdk.Didomi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/**
 * Jobs 16 and 17: DfpAdsManager's interstitials and feed ad rows, none for a premium user or a section without ads, and
 * the consent that hiding the Didomi notice stores, read back as the requests' npa extra. The requests are seen through
 * the PublisherAdViews that DfpAdsManager tags with their position and through what it logs as it builds each request.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    /**
     * The position tags of the home feed's ad rows, in the order they appear in the feed.
     */
    private static final List<String> HOME_AD_ROWS = Arrays.asList("cpm_m", "cpm_r_dcha", "cpm_r_izda");

    @Test
    public void aReaderGetsAdsAndAPremiumUserNone() throws Exception {
        MainActivity main = (MainActivity) startLauncher();
        RecyclerView feed = waitForView(main, R.id.news_list);
        // The ad rows arrive with the feed's data, so the test waits for the full count before
        // comparing the order.
        waitFor("the feed's ad rows", () -> adRows(feed).size() == HOME_AD_ROWS.size());
        assertEquals(HOME_AD_ROWS, adRows(feed));
        assertEquals(1, interstitials());

        main.findViewById(R.id.menu_user_status_btn).performClick();
        LoginActivity login = startNext(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_email)).setText("premium@epinews.test");
        ((TextView) login.findViewById(R.id.login_password)).setText("premium123");
        login.findViewById(R.id.login_button).performClick();
        waitFor("the login", login::isFinishing);
        // Waits for the feed to be rebuilt after the login before checking that it holds no ad
        // rows.
        waitFor("the feed reloaded for the user", () -> feed.getAdapter().getItemCount() >= 8);
        assertEquals(Collections.emptyList(), adRows(feed));

        // Cleared so only lines logged by the new MainActivity are counted.
        ShadowLog.clear();
        MainActivity again = start(MainActivity.class, main.getIntent());
        // The count is taken once the progress bar is gone, that is, once the configuration has
        // loaded.
        waitFor("the configuration", () -> again.findViewById(R.id.main_progress_bar).getVisibility() == View.GONE);
        assertEquals(0, interstitials());
    }

    @Test
    public void aSectionWithoutAdsGetsNone() throws Exception {
        Activity main = startLauncher();
        View drawer = main.findViewById(R.id.recycler_drawer);
        waitFor("the drawer's sections", () -> findText(drawer, "Asturias") != null);
        ShadowLog.clear();
        View item = findText(drawer, "Asturias");
        // Clicks must reach the drawer row, so the loop climbs from the matched text to the view
        // directly under the RecyclerView.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        NewsActivity section = startNext(main, NewsActivity.class);
        RecyclerView feed = section.findViewById(R.id.news_list);
        // The adapter may still be unset when polling starts, hence the null check.
        waitFor("the section's news", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 2);
        assertEquals(Collections.emptyList(), adRows(feed));
        assertEquals(0, interstitials());
    }

    @Test
    public void theConsentStoredOnHidingTheNoticeSetsNpa() throws Exception {
        Activity main = startLauncher();
        RecyclerView feed = waitForView(main, R.id.news_list);
        waitFor("the feed's ad rows", () -> adRows(feed).size() == HOME_AD_ROWS.size());
        assertEquals(Collections.singleton("npa = 1"), npaOfRequests());

        // Consent is granted for the google vendor first, because hiding the notice is when the
        // consent is stored.
        Didomi.getInstance().setUserConsentStatusForVendor("google", true);
        Didomi.getInstance().hideNotice();
        ShadowLog.clear();
        // The npa value is read when requests are built, so only a new start shows the changed
        // consent.
        Activity again = start(MainActivity.class, main.getIntent());
        RecyclerView newFeed = waitForView(again, R.id.news_list);
        waitFor("the feed's ad rows", () -> adRows(newFeed).size() == HOME_AD_ROWS.size());
        assertEquals(1, interstitials());
        assertEquals(Collections.singleton("npa = 0"), npaOfRequests());
    }

    /** The positions of the feed's ad rows: the PublisherAdViews that DfpAdsManager built for them, laying out every row. */
    private static List<String> adRows(RecyclerView feed) {
        // Laying the feed out in a 1080 by 20000 area makes the RecyclerView create views for as
        // many rows as fit, so ad rows far down are inspected too, not only those on a phone-sized
        // screen.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 20000);
        List<String> positions = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i);
            // An ad row is a ViewGroup whose first child is a PublisherAdView; all other rows are
            // skipped.
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0
                    && ((ViewGroup) row).getChildAt(0) instanceof PublisherAdView) {
                positions.add((String) ((ViewGroup) row).getChildAt(0).getTag(DfpAdsManager.KEY_POSITION));
            }
        }
        return positions;
    }

    private static long interstitials() {
        // Counts only the DfpAdsManager lines that start with the interstitial message.
        return ShadowLog.getLogsForTag("DfpAdsManager").stream().filter(log -> log.msg.startsWith("Display Interstitial")).count();
    }

    /** The npa value of each ad request built, as DfpAdsManager logs it beside the AdMobAdapter extras. */
    private static Set<String> npaOfRequests() {
        // Keeps the text from npa onward, for example "npa = 1", in a set, so every request that
        // logs the same value collapses to one entry.
        return ShadowLog.getLogsForTag("Didomi").stream().filter(log -> log.msg.contains("npa"))
                .map(log -> log.msg.substring(log.msg.indexOf("npa"))).collect(Collectors.toSet());
    }

    private static View findText(View view, String text) {
        // contentEquals compares the text whatever CharSequence type the view holds it as.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A depth-first search that returns the first TextView with exactly that text, or null
        // when none in the tree matches.
        return null;
    }
}
