/*
 * Checks the events agenda with the location declined: rows show title, venue and date with no
 * distance, the five category tabs come in a fixed order, and a theatre row leads to a detail
 * whose map and phone buttons start view and dial intents. It ends by opening the detail directly
 * for an id the backend lacks, which must show the screen's error text instead of data.
 */
package com.meltenex.epinews.application.services.leisure;

import android.content.Intent;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.ServicesTestBase;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the events by category tabs, without the device location, and an event's detail. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends ServicesTestBase {

    @Test
    public void eventsByCategoryOpenTheirDetailWithPlacePriceMapAndPhone() throws Exception {
        LeisureListActivity events = openService("Agenda", LeisureListActivity.class);
        // Declined before any row is read, since every expected row below assumes there is no
        // device position.
        refuseLocation(events);
        // No device location: the rows carry no distance.
        assertEquals(Collections.singletonList("Ciclo de cine clásico / Teatro Campoamor / 01/06/2024 19:00"),
                rows(events, "Proyecciones"));
        assertEquals(Arrays.asList("Proyecciones", "Teatro", "Conciertos", "Cultura", "Fiestas"), tabNames(events));

        assertEquals("Teatro", selectTab(events, 1));
        assertEquals(Collections.singletonList("Tosca / Teatro Campoamor / 12/09/2024 20:00"), rows(events, "Teatro"));

        clickRow(page(events, "Teatro"), "Tosca");
        LeisureDetailActivity detail = startNext(events, LeisureDetailActivity.class);
        waitFor("the event", () -> visibleTexts(detail.findViewById(R.id.title)).contains("Tosca"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("Lugar: Teatro Campoamor",
                "Dirección: Calle Pelayo s/n (Oviedo)", "Precio: 45 €", "Ópera en tres actos de Puccini.")));

        // Robolectric records started activities instead of running them, so
        // getNextStartedActivity returns the intent the map button built; its place path carries
        // the event's latitude and longitude.
        detail.findViewById(R.id.maps_button).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("https://www.google.com/maps/place/43.3603,-5.8468", map.getDataString());
        // Each getNextStartedActivity call takes one recorded intent off the queue, so the dial
        // intent is read after the map intent, in the order the buttons were clicked.
        detail.findViewById(R.id.fab).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:985222333", dial.getDataString());

        // An event that the stand-in does not hold.
        LeisureDetailActivity.navigate(events, "Teatro", LeisureListFragment.Type.EVENTS, 2, "E99");
        LeisureDetailActivity missing = startNext(events, LeisureDetailActivity.class);
        // The failure shows up as text in error_message, not as an exception, so the test waits
        // for that text.
        waitFor("the error", () -> visibleTexts(missing.findViewById(R.id.error_message)).contains("No se han podido cargar los datos."));
    }
}
