/*
 * Flattens a business or an event into the display fields one list row needs, plus a whole-meter
 * distance used for sorting. Both full factories fill the same fields. When the user location or
 * the item's coordinate is missing, the distance is set to Integer.MAX_VALUE so that row sorts
 * after measured ones, and the formatted distance stays null.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.location.Location;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.support.location.DistanceUtils;

class LeisureItem {
    private String address;
    private int defaultImage;
    private String distanceFormat;
    private String id;
    private String imageUrl;
    private String name;
    private String telephoneNumber;
    /**
     * Whole meters, or Integer.MAX_VALUE when unknown. The loaders compare this value to order the
     * rows.
     */
    private int distance;

    /**
     * Maps without a user location, so the distance is always unknown.
     */
    public static LeisureItem make(Business business) {
        return make(business, null);
    }

    public static LeisureItem make(Business business, Location location) {
        LeisureItem item = new LeisureItem();

        item.id = business.getId();
        item.name = business.getName();
        // Displayed as the street followed by the city in parentheses. The business must have an
        // address, since it is read here without a check.
        item.address = business.getAddress().getStreet() + " (" + business.getAddress().getCity() + ")";
        item.telephoneNumber = business.getTelephoneNumber();
        item.imageUrl = business.getImageUrl();
        item.defaultImage = R.drawable.img_default;

        if (location != null && business.getAddress().getGeoLocation() != null) {
            float meters = DistanceUtils.getDistance(business.getAddress().getGeoLocation(), location);
            // Rounds to the nearest meter, so 152.6 m becomes 153, while the text is formatted
            // from the unrounded value.
            item.distance = Math.round(meters);
            item.distanceFormat = DistanceUtils.formatDist(meters);
        } else {
            item.distance = Integer.MAX_VALUE;
        }

        return item;
    }

    public static LeisureItem make(Event event, Location location) {
        LeisureItem item = new LeisureItem();

        item.id = event.getId();
        item.name = event.getName();
        // Events reuse the business fields. The place name fills the address, and the start date
        // plus schedule fill the telephone slot, so the row shows them where a business shows its
        // phone.
        item.address = event.getPlace().getName();
        item.telephoneNumber = event.getDateStart() + " " + event.getSchedule();
        item.imageUrl = event.getImageUrl();
        item.defaultImage = R.drawable.img_default;

        // The place and its address must be present; only the coordinate may be missing.
        if (location != null && event.getPlace().getAddress().getGeoLocation() != null) {
            float meters = DistanceUtils.getDistance(event.getPlace().getAddress().getGeoLocation(), location);
            item.distance = Math.round(meters);
            item.distanceFormat = DistanceUtils.formatDist(meters);
        } else {
            item.distance = Integer.MAX_VALUE;
        }

        return item;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistanceFormat() {
        return distanceFormat;
    }

    public int getDefaultImage() {
        return defaultImage;
    }
}
