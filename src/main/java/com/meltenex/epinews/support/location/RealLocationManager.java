/*
 * Supplies the device position through the fused location provider, guarded by the coarse-location
 * permission, plus a fallback point from Configuration. getCurrentLocation wraps the provider's
 * last known location in a Single, so callers subscribe instead of attaching listeners. Without
 * the permission, the Single fails and the provider is never queried.
 */
package com.meltenex.epinews.support.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;

import com.meltenex.epinews.support.config.Configuration;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Single;

import pub.devrel.easypermissions.EasyPermissions;

public class RealLocationManager implements LocationManager {

    private final Context context;
    private Configuration configuration;

    public RealLocationManager(Context context, Configuration configuration) {

        this.context = context;
        this.configuration = configuration;
    }

    @Override
    public boolean isLocationEnabled() {
        // Only coarse location is checked; this returns true without any fine-location permission.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        return EasyPermissions.hasPermissions(context, perms);
    }

    @Override
    public Single<Location> getCurrentLocation() {

        return Single.create(emitter -> {
            if (isLocationEnabled()) {
                FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(context);

                // Resolves with the provider's last known location rather than requesting a new
                // one. A failure of the provider's task becomes the Single's error.
                locationProviderClient.getLastLocation()
                        .addOnFailureListener(emitter::onError)
                        .addOnSuccessListener(emitter::onSuccess);

            } else {
                emitter.onError(makeError());
            }
        });
    }

    @Override
    public Location getDefaultLocation() {
        // Reads the fallback coordinates from Configuration on each call and converts them with
        // DistanceUtils.getLocation.
        return DistanceUtils.getLocation(configuration.getDefaultGeolocation().getLatitude(), configuration.getDefaultGeolocation().getLongitude());
    }


    private Exception makeError() {
        return new Exception("No location enabled");
    }
}
