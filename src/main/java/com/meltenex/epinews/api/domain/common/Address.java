/*
 * Postal address with an optional geographic position, built like Business through a nested
 * Builder that fills one hidden instance. Every field is optional.
 */
package com.meltenex.epinews.api.domain.common;

public class Address {
    private GeoLocation geoLocation;
    private String street;
    private String streetType;
    private String number;
    private String zipCode;
    private String city;
    private String state;

    /**
     * Private, so instances come only from Builder.
     */
    private Address() {
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetType() {
        return streetType;
    }

    public String getNumber() {
        return number;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    /**
     * Setters return the builder for chaining and write straight into the one Address it holds;
     * build returns that same object, so later setter calls still change it.
     */
    public static class Builder {
        private Address address;

        public Builder() {
            address = new Address();
        }

        /**
         * No field is checked, so an empty builder yields an Address whose getters all return
         * null; Business.Builder only requires the Address itself to be non-null.
         */
        public Address build() {
            return address;
        }

        public Builder setGeoLocation(GeoLocation geoLocation) {
            address.geoLocation = geoLocation;
            return this;
        }

        public Builder setStreet(String street) {
            address.street = street;
            return this;
        }

        public Builder setStreetType(String streetType) {
            address.streetType = streetType;
            return this;
        }

        public Builder setNumber(String number) {
            address.number = number;
            return this;
        }

        public Builder setZipCode(String zipCode) {
            address.zipCode = zipCode;
            return this;
        }

        public Builder setCity(String city) {
            address.city = city;
            return this;
        }

        public Builder setState(String state) {
            address.state = state;
            return this;
        }
    }
}
