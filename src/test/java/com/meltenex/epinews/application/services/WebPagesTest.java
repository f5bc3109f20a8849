/*
 * Opens the TV guide and then the live scores from the services grid. For each, it checks the
 * screen's title and the URL its WebView was last asked to load.
 */
package com.meltenex.epinews.application.services;

import android.webkit.WebView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the TV guide and the live scores load their pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends ServicesTestBase {

    @Test
    public void tvGuideAndLiveScoresLoadTheirPages() throws Exception {
        MainActivity main = openServicesGrid();
        clickRow(grid(main), "Guía TV");
        TVGuideActivity guide = startNext(main, TVGuideActivity.class);
        assertEquals("Guía TV", guide.getTitle());
        // Robolectric's WebView shadow keeps the last URL passed to it for loading.
        assertEquals("https://tvgrid.example/v1/tvgrid?partner=example-partner",
                shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());

        // The main activity's grid is tapped again without leaving the guide screen first.
        clickRow(grid(main), "En directo");
        LiveActivity live = startNext(main, LiveActivity.class);
        assertEquals("En directo", live.getTitle());
        // bbnx: the portal's own scoreboard page, in the portal's language (ES).
        assertEquals("http://127.0.0.1:8089/portal/deportes/ed/marcador/widget",
                shadowOf((WebView) live.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
