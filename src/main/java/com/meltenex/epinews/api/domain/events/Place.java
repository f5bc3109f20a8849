/*
 * Describes a venue with an id, name, telephone and address. The nested builder sets them by
 * chained calls, and build() requires the id, name and address, leaving telephone optional.
 */
package com.meltenex.epinews.api.domain.events;

import com.meltenex.epinews.api.domain.common.Address;

public class Place {

    /**
     * Package-private fields, so other classes in this package can read or set them without going
     * through the builder.
     */
    String idPlace;
    String name;
    String telephone;
    Address address;

    public Place() {

    }

    public String getId() {
        return idPlace;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public Address getAddress() {
        return address;
    }

    public static class Builder {

        private Place place;

        public Builder() {
            place = new Place();
        }

        /**
         * The first missing field decides the message; a missing address is reported as a missing
         * geolocation.
         */
        public Place build() {
            if (this.place.idPlace == null) throw new IllegalStateException("Business Id not found");
            if (this.place.name == null) throw new IllegalStateException("Business name not found");
            if (this.place.address == null) throw new IllegalStateException("Geolocation not found");
            return this.place;
        }

        public Builder setId(String id) {
            this.place.idPlace = id;
            return this;
        }

        public Builder setName(String name) {
            this.place.name = name;
            return this;
        }

        public Builder setTelephone(String telephone) {
            this.place.telephone = telephone;
            return this;
        }

        public Builder setAddress(Address address) {
            this.place.address = address;
            return this;
        }

    }
}
