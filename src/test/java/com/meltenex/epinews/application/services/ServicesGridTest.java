/*
 * Checks that the bottom bar's services grid and the drawer's service entries both list the six
 * services in a fixed order, and that tapping each one starts its screen. Both tests walk SERVICES
 * and tap the named row in the main activity's list. They hand each entry to opens, which starts
 * the next activity and, for the two leisure entries, checks the list type passed in its intent.
 */
package com.meltenex.epinews.application.services;

import android.app.Activity;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: the services grid of the bottom bar and the drawer's service entries, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class ServicesGridTest extends ServicesTestBase {

    /** The six configured services, in the grid's order, with the screen (and list type) each opens. */
    private static final Object[][] SERVICES = {
            {"Tráfico", TrafficActivity.class, null},
            {"Agenda", LeisureListActivity.class, LeisureListFragment.Type.EVENTS},
            {"Guía comercial", LeisureListActivity.class, LeisureListFragment.Type.BUSINESS},
            {"Guía TV", TVGuideActivity.class, null},
            {"En directo", LiveActivity.class, null},
            {"Cartelera", CinemaListActivity.class, null}};

    @Test
    public void theGridListsTheConfiguredServicesAndEachOpensItsScreen() throws Exception {
        MainActivity main = openServicesGrid();
        // Each grid cell shows only its name, so rows gives the bare names in grid order.
        assertEquals(Arrays.asList("Tráfico", "Agenda", "Guía comercial", "Guía TV", "En directo", "Cartelera"), rows(grid(main)));

        for (Object[] service : SERVICES) {
            clickRow(grid(main), (String) service[0]);
            opens(main, service);
        }
    }

    @Test
    public void theDrawerServiceEntriesOpenTheSameScreens() throws Exception {
        MainActivity main = (MainActivity) startLauncher();
        RecyclerView drawer = main.findViewById(R.id.recycler_drawer);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Waits until Cartelera, the last service, appears among the drawer's rows before their
        // order is checked.
        waitFor("the drawer's services", () -> rows(drawer).contains("Cartelera"));
        // The drawer may hold other rows first, so only its end is checked: the Servicios header
        // followed by the six services. The failure message is the full row list.
        assertTrue(rows(drawer).toString(), String.join("|", rows(drawer)).endsWith("Servicios|Tráfico|Agenda|Guía comercial|Guía TV|En directo|Cartelera"));

        for (Object[] service : SERVICES) {
            // Every tap is made again on the main activity's drawer, after the previous entry's
            // screen has been started.
            clickRow(drawer, (String) service[0]);
            opens(main, service);
        }
    }

    private static void opens(MainActivity main, Object[] service) {
        // asSubclass checks the stored Class at run time and gives the typed Class that startNext
        // needs.
        Activity screen = startNext(main, ((Class<?>) service[1]).asSubclass(Activity.class));
        if (service[2] != null) {
            // The service name is the failure message, and the intent's extra must equal the enum
            // type from SERVICES.
            assertEquals((String) service[0], service[2], screen.getIntent().getSerializableExtra(LeisureListFragment.ARG_LEISURE_TYPE));
        }
    }
}
