/*
 * Describes a cinema with an id, name, telephone number and address, created only through the
 * nested builder since the constructor is private. build() requires the id, name and address and
 * leaves the telephone number optional.
 */
package com.meltenex.epinews.api.domain.moviebillboard;

import com.meltenex.epinews.api.domain.common.Address;

public class Cinema {

    private CinemaId cinemaId;
    private String name;
    private String telephoneNumber;
    private Address address;

    private Cinema() {

    }

    public CinemaId getCinemaId() {
        return cinemaId;
    }

    public String getName() {
        return name;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public Address getAddress() {
        return address;
    }

    public static class Builder {

        private Cinema cinema;

        public Builder() {
            cinema = new Cinema();
        }

        /**
         * Checks stop at the first missing field; a missing address is reported as a missing
         * geolocation, and repeated build() calls return the same instance.
         */
        public Cinema build() {
            if (this.cinema.cinemaId == null) throw new IllegalStateException("Cinema Id not found");
            if (this.cinema.name == null) throw new IllegalStateException("Cinema name not found");
            if (this.cinema.address == null) throw new IllegalStateException("GeoLocation not found");
            return this.cinema;
        }

        public Builder setCinemaId(CinemaId id) {
            this.cinema.cinemaId = id;
            return this;
        }

        public Builder setName(String name) {
            this.cinema.name = name;
            return this;
        }

        public Builder setAddress(Address address) {
            this.cinema.address = address;
            return this;
        }

        public Builder setTelephoneNumber(String telephoneNumber) {
            this.cinema.telephoneNumber = telephoneNumber;
            return this;
        }

    }

}
