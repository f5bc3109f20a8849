/*
 * Grants the coarse-location request that the events and cinemas screens make, and checks what
 * follows. grantLocation checks the last request, grants the permission on the application's
 * shadow, then hands the screen its result. The first test grants on the events screen and expects
 * the cinemas screen to load without asking. The second grants on the cinemas screen and counts
 * its adapter's change notifications.
 */
package com.meltenex.epinews.application.services;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location permission that the events and cinemas screens ask for (their own tests refuse it), granted here. The
 * device location itself (Play services' fused provider) cannot be had under Robolectric: the default one stands in.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest extends ServicesTestBase {

    @Test
    public void onceGrantedTheEventsAndCinemasLoadAndAskNoMore() throws Exception {
        LeisureListActivity events = openService("Agenda", LeisureListActivity.class);
        grantLocation(events);
        assertEquals("Ciclo de cine clásico / Teatro Campoamor / 01/06/2024 19:00", rows(events, "Proyecciones").get(0));

        CinemaListActivity billboard = openService("Cartelera", CinemaListActivity.class);
        // The grant was made on the application, not only on the events screen, so the cinemas
        // screen finds it held and makes no new request.
        assertNull("asked again", shadowOf(billboard).getLastRequestedPermission());
        RecyclerView cinemas = billboard.findViewById(R.id.cinema_list_fragment);
        waitFor("the cinemas", () -> cinemas.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theCinemasGrantedFromTheirOwnRequestLoadOnce() throws Exception {
        CinemaListActivity billboard = openService("Cartelera", CinemaListActivity.class);
        RecyclerView cinemas = billboard.findViewById(R.id.cinema_list_fragment);
        // A one-slot array, because the observer's anonymous class can only capture effectively
        // final variables.
        int[] loads = {0};
        cinemas.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        grantLocation(billboard);
        waitFor("the cinemas", () -> cinemas.getAdapter().getItemCount() == 3);
        // The condition turns true only after a second of wall time, which gives any repeated load
        // time to notify the adapter before the count is read.
        long end = System.currentTimeMillis() + 1000;
        waitFor("a second load", () -> System.currentTimeMillis() > end);
        // Exactly one onChanged notification must have reached the observer.
        assertEquals(1, loads[0]);
    }

    /** The user accepts the screen's request. */
    private static void grantLocation(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // The grant comes before the result callback, so a permission check the screen makes while
        // handling the result already sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs whatever the callback queued on the main looper before the test goes on.
        idle();
    }
}
