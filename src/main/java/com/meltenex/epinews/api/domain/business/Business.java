/*
 * Business record assembled through its nested Builder: the setters fill one hidden instance, and
 * build checks the required fields before handing it out. Id, name and address are required;
 * description, telephone and image URL may stay null.
 */
package com.meltenex.epinews.api.domain.business;

import com.meltenex.epinews.api.domain.common.Address;

public class Business {
    private String id;
    private String name;
    private Address address;
    private String description;
    private String telephoneNumber;
    private String imageUrl;

    /**
     * Private, so instances come only from Builder.
     */
    private Business() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Address getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The Builder creates a single Business when it is constructed. build returns that same
     * object, so a setter called after build changes the Business already returned, and repeated
     * builds return the same instance.
     */
    public static class Builder {
        private Business business;

        public Builder() {
            business = new Business();
        }

        /**
         * Checks run in the order id, name, address, and the first missing one throws an unchecked
         * IllegalStateException; for example, setId("7").setName("X") with no address fails with
         * the "GeoLocation not found" message.
         */
        public Business build() {
            if (business.id == null)
                throw new IllegalStateException("Business Id not found");

            if (business.name == null)
                throw new IllegalStateException("Business name not found");

            if (business.address == null)
                throw new IllegalStateException("GeoLocation not found");

            return business;
        }

        public Builder setId(String id) {
            business.id = id;
            return this;
        }

        public Builder setName(String name) {
            business.name = name;
            return this;
        }

        public Builder setAddress(Address address) {
            business.address = address;
            return this;
        }

        public Builder setDescription(String description) {
            business.description = description;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            business.imageUrl = imageUrl;
            return this;
        }

        public Builder setTelephoneNumber(String telephone) {
            business.telephoneNumber = telephone;
            return this;
        }
    }
}
