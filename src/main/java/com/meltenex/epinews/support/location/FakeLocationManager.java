/*
 * Implements LocationManager without using the device. Location always counts as enabled, and
 * every current-location request returns the same fixed coordinates from getDefaultLocation.
 */
package com.meltenex.epinews.support.location;

import android.location.Location;

import io.reactivex.Single;

public class FakeLocationManager implements LocationManager {
    @Override
    public boolean isLocationEnabled() {
        return true;
    }

    @Override
    public Single<Location> getCurrentLocation() {
        return Single.create(emitter -> {
            // isLocationEnabled returns true here, so the Single succeeds at once with the default
            // location.
            if (isLocationEnabled()) {
                emitter.onSuccess(getDefaultLocation());
            }
        });
    }

    @Override
    public Location getDefaultLocation() {

        Location location = new Location("provider");
        location.setLatitude(42.24059889999999);
        location.setLongitude(-8.7207268);

        return location;
    }
}
