package com.meltenex.epinews.api.domain.common;

/**
 * A point in decimal degrees. Plain doubles are boxed, so both kinds of caller share this
 * constructor.
 */
public class GeoLocation {

    private Double latitude;
    private Double longitude;

    public GeoLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
