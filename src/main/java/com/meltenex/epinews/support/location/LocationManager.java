/*
 * Contract for location access: a permission check, an asynchronous current location, and a
 * fallback location.
 */
package com.meltenex.epinews.support.location;

import android.location.Location;

import io.reactivex.Single;

public interface LocationManager {
    boolean isLocationEnabled();
    Single<Location> getCurrentLocation();
    Location getDefaultLocation();
}
