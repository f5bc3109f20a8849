/*
 * Opens the traffic service, waits for its incident list to fill, checks the two rows built from
 * the backend's incidents, and taps the second row to confirm it starts a view intent with a geo
 * URI at that incident's coordinates. Unlike the other service tests it declines no location.
 */
package com.meltenex.epinews.application.services.traffic;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.ServicesTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the traffic incidents, and a tap on one opens a map at its position. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest extends ServicesTestBase {

    @Test
    public void incidentsAreListedAndATapOpensTheMap() throws Exception {
        TrafficActivity traffic = openService("Tráfico", TrafficActivity.class);
        RecyclerView incidents = traffic.findViewById(R.id.recycler_traffic);
        waitFor("the incidents", () -> incidents.getAdapter().getItemCount() > 0);
        // The backend's third incident has no position: the parser leaves it out.
        assertEquals(Arrays.asList(
                "San Miguel De La Barreda (Asturias) obras / A-8 del Km 365.2 al 366.0 / Sentido: creciente / 20/5/2024 - 08:15",
                "Mieres (Asturias) accidente / AP-66 del Km 52.0 al 53.5 / Sentido: decreciente / 20/5/2024 - 07:40"), rows(incidents));

        row(incidents, 1).performClick();
        // Lets the work posted by the click run on the main looper before the started intent is
        // read.
        idle();
        Intent map = shadowOf(traffic).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The coordinates appear twice with six decimals, once as the map centre and once as the
        // query that places the marker.
        assertEquals("geo:43.239000,-5.776000?q=43.239000,-5.776000", map.getDataString());
    }
}
