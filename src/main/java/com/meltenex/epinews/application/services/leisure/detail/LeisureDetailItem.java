/*
 * View model for the detail screen, built from either a Business or an Event by the two make
 * factories. They flatten the domain objects into display strings and compute a distance only when
 * both positions are known. The getters expose the strings; getMapsUrl derives a link from the
 * stored geolocation.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import android.location.Location;

import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.support.location.DistanceUtils;

class LeisureDetailItem {
    private String name;
    private String description;
    private String address;
    private String telephoneNumber;
    private GeoLocation geoLocation;
    private String placeName;
    private String price;
    private String distance;

    public static LeisureDetailItem make(Business business, Location location) {
        LeisureDetailItem item = new LeisureDetailItem();

        item.name = business.getName();
        item.description = business.getDescription();
        // The address is formatted as street plus city in parentheses, e.g. "Calle Mayor 1
        // (Madrid)". Business addresses carry no label prefix.
        item.address = business.getAddress().getStreet() + " (" + business.getAddress().getCity() + ")";
        item.geoLocation = business.getAddress().getGeoLocation();
        item.telephoneNumber = business.getTelephoneNumber();

        // Distance is left null, and shown as null text, when the caller passed no location or the
        // address has no geolocation.
        if (location != null && business.getAddress().getGeoLocation() != null) {
            item.distance = DistanceUtils.formatDist(DistanceUtils.getDistance(business.getAddress().getGeoLocation(), location));
        }

        return item;
    }

    public static LeisureDetailItem make(Event event, Location location) {
        LeisureDetailItem item = new LeisureDetailItem();

        item.name = event.getName();
        item.description = event.getDescription();
        // Event strings carry Spanish labels, for example a place named "Teatro" becomes "Lugar:
        // Teatro". The address gets the same street (city) form with its own label.
        item.placeName = "Lugar: " + event.getPlace().getName();
        item.address = "Dirección: " + event.getPlace().getAddress().getStreet() + " (" + event.getPlace().getAddress().getCity() + ")";
        // Price stays null when the event has none, which keeps the price cell hidden on the
        // screen.
        if (event.getPrice() != null) {
            item.price = "Precio: " + event.getPrice();
        }
        item.geoLocation = event.getPlace().getAddress().getGeoLocation();
        item.telephoneNumber = event.getPlace().getTelephone();

        if (location != null && event.getPlace().getAddress().getGeoLocation() != null) {
            item.distance = DistanceUtils.formatDist(DistanceUtils.getDistance(event.getPlace().getAddress().getGeoLocation(), location));
        }

        return item;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPrice() {
        return price;
    }

    public String getDistance() { return distance; }

    /**
     * Latitude and longitude are joined with a comma and appended to a maps place path, e.g. 40.4
     * and -3.7 give ".../place/40.4,-3.7". Null is returned when there is no geolocation, which
     * keeps the maps button hidden.
     */
    public String getMapsUrl() {
        if (geoLocation != null) {
            String position = geoLocation.getLatitude() + "," + geoLocation.getLongitude();
            return "https://www.google.com/maps/place/" + position;
        }
        return null;
    }
}
