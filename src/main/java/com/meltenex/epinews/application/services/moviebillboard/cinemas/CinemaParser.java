/*
 * Turns an API Cinema into a CinemaItem for the list. It prefixes the phone number, keeps only the
 * address's city, and, when a location is given, adds a rounded distance and its formatted text.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import android.location.Location;

import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.support.location.DistanceUtils;

public class CinemaParser {

    public CinemaParser() {
    }

    public CinemaItem parse(Cinema cinema) {
        // Without a location the item keeps distance Integer.MAX_VALUE and a null distance text.
        return parse(cinema, null);
    }

    public CinemaItem parse(Cinema cinema, Location currentLocation) {
        String telephoneNumber = cinema.getTelephoneNumber();
        // Null or empty numbers pass through unchanged; "123" becomes "Tel. 123".
        if (telephoneNumber != null && !telephoneNumber.equals("")) {
            telephoneNumber = "Tel. " + telephoneNumber;
        }

        int distance = Integer.MAX_VALUE;
        String distanceFormat = null;

        // Needs a non-null address; a missing geolocation leaves the distance unset. A raw
        // distance of 349.6 rounds to 350.
        if (currentLocation != null && cinema.getAddress().getGeoLocation() != null) {
            distance = Math.round(DistanceUtils.getDistance(cinema.getAddress().getGeoLocation(), currentLocation));
            distanceFormat = DistanceUtils.formatDist(distance);
        }
        return new CinemaItem.Builder()
                .setName(cinema.getName())
                .setCinemaId(new CinemaItem.CinemaId(cinema.getCinemaId().getId()))
                .setTelephoneNumber(telephoneNumber)
                .setAddress(cinema.getAddress().getCity())
                .setDistance(distance)
                .setDistanceFormat(distanceFormat)
                .build();
    }
}
