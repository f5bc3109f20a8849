/*
 * Holds one traffic incident as four strings plus an optional coordinate pair, all filled through
 * the nested Builder. Callers that read the coordinates must handle
 * NoGeolocationAvailableException, which is thrown when none were set.
 */
package com.meltenex.epinews.application.services.traffic;

public class TrafficItem {
    private String description;
    private String location;
    private String direction;
    private String date;
    private GeoLocation geoLocation;

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getDirection() {
        return direction;
    }

    public String getDate(){
        return date;
    }

    /**
     * Reports a missing location by throwing instead of returning null, so callers handle that
     * case in a catch block.
     */
    public GeoLocation getGeoLocation() throws NoGeolocationAvailableException {
        if (geoLocation == null){
            throw new NoGeolocationAvailableException();
        }
        return geoLocation;
    }

    /**
     * Latitude and longitude are boxed Doubles and may be null; the constructor stores them
     * without any check.
     */
    public static class GeoLocation {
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

    public static class Builder {
        /**
         * Every setter writes into this one instance, and build returns it as is, so setters
         * called after build change the object that was already handed out.
         */
        private TrafficItem trafficItem = new TrafficItem();

        public Builder(){}

        /**
         * Setters return the builder so calls can be chained, e.g. new
         * Builder().setDescription(d).setDate(t).build(); fields never set stay null.
         */
        public Builder setDescription(String description){
            trafficItem.description = description;
            return this;
        }

        public Builder setLocation(String location){
            trafficItem.location = location;
            return this;
        }

        public Builder setDirection(String direction){
            trafficItem.direction = direction;
            return this;
        }

        public Builder setDate(String date){
            trafficItem.date = date;
            return this;
        }

        public Builder setGeolocation(GeoLocation geoLocation){
            trafficItem.geoLocation = geoLocation;
            return this;
        }

        public TrafficItem build(){
            return trafficItem;
        }
    }
}
