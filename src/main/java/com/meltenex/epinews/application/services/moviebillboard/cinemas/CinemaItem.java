/*
 * Holds one cinema row for the list: a wrapped id, name, address, phone text, display distance and
 * a numeric distance used for sorting. Instances come only through Builder, which fills one object
 * and checks that id and name are set before handing it out.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

public class CinemaItem {
    private CinemaId cinemaId;
    private String name;
    private String address;
    private String telephoneNumber;
    private String distanceFormat;
    /**
     * Stays at Integer.MAX_VALUE when no distance is known, so such cinemas sort after every
     * measured one under GetCinemas' ascending order.
     */
    private int distance = Integer.MAX_VALUE;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getDistanceFormat() {
        return distanceFormat;
    }

    public int getDistance() {
        return distance;
    }

    public CinemaId getCinemaId() {
        return cinemaId;
    }

    public static class CinemaId {
        private String id;

        public CinemaId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class Builder {
        /**
         * build returns this same object, so setters called after build still change the item
         * already handed out, and two build calls give the same instance.
         */
        private CinemaItem cinemaItem;

        public Builder() {
            cinemaItem = new CinemaItem();
        }

        public CinemaItem build() {
            // A null id or name throws IllegalStateException; address, phone and distance text may
            // stay null.
            if (cinemaItem.cinemaId == null) {
                throw new IllegalStateException("CinemaItem.CinemaId not found");
            }
            if (cinemaItem.name == null) {
                throw new IllegalStateException("CinemaItem.CinemaId not found");
            }
            return cinemaItem;
        }

        public Builder setCinemaId(CinemaId id) {
            cinemaItem.cinemaId = id;
            return this;
        }

        public Builder setName(String name) {
            cinemaItem.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            cinemaItem.address = address;
            return this;
        }

        public Builder setTelephoneNumber(String telephoneNumber) {
            cinemaItem.telephoneNumber = telephoneNumber;
            return this;
        }

        public Builder setDistance(int distance) {
            cinemaItem.distance = distance;
            return this;
        }

        public Builder setDistanceFormat(String distanceFormat) {
            cinemaItem.distanceFormat = distanceFormat;
            return this;
        }
    }
}
