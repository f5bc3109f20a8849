/*
 * Turns coordinates into Android Location objects so straight-line distance in metres can be
 * measured. It also turns a distance into a short label, switching from metres to kilometres at
 * 1000.
 */
package com.meltenex.epinews.support.location;

import android.location.Location;

import com.meltenex.epinews.api.domain.common.GeoLocation;

public class DistanceUtils {

    public static float getDistance(GeoLocation from, Location currentLocation) {

        Location fromLocation = getLocation(from.getLatitude(), from.getLongitude());

        return fromLocation.distanceTo(currentLocation);

    }

    public static Location getLocation(Double lat, Double lng) {
        // The provider string is only a label; the returned Location holds just the given latitude
        // and longitude.
        Location fromLocation = new Location("provider");

        fromLocation.setLatitude(lat);
        fromLocation.setLongitude(lng);

        return fromLocation;
    }

    public static String formatDist(float distance) {
        // Below 1000 the value is truncated to whole metres, so 999.9 gives "999 m".
        if (distance < 1000) {
            return (int) distance + " m";
        }

        return formatDec(distance / 1000f, 1) + " km";
    }

    private static String formatDec(float val, int dec) {
        // Truncates rather than rounds. For 1234.5 m, val is 1.2345, front is 1, and back is (int)
        // 12.345 % 10 = 2, giving "1.2".
        int factor = (int) Math.pow(10, dec);

        int front = (int) (val);
        int back = (int) Math.abs(val * (factor)) % factor;

        return front + "." + back;
    }
}
