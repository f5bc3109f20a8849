/*
 * Holds a user profile: personal details, contact data, gender code, premium flag and several ids.
 * Fields have getters only and are filled through the nested Builder, whose build refuses a user
 * without a login id. UserService.login returns such a User and saveUserProfile takes one.
 */
package com.meltenex.epinews.api.domain.user;

import java.util.Calendar;

public class User {

    private String name;
    private String lastName;
    private String email;
    private Calendar birthDate;
    private String dni;
    private String address;
    private String phone;
    private String postalCode;
    /**
     * Code as used by GenderManager: 1 male, 2 female, 0 otherwise; left unset, the int field is
     * 0.
     */
    private int gender;
    /**
     * Stays false unless the builder sets it.
     */
    private boolean isPremium = false;
    private String loginId;
    private String portalId;
    private String id;
    private String comunications;
    private String thirdComunications;

    /**
     * Blocks direct construction, so other classes can obtain a User only through Builder.
     */
    private User() {
        // Making it private to invite the "Builder" usage
    }

    public String getLoginId() {
        return loginId;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public Calendar getBirthDate() {
        return birthDate;
    }

    public String getDni() {
        return dni;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getPortalId() {
        return portalId;
    }

    public String getComunications() {
        return comunications;
    }

    public String getThirdComunications() {
        return thirdComunications;
    }

    /**
     * Writes each value straight into the one User created with the builder; setters return this
     * so calls chain, and a repeated call for a field overwrites the previous value.
     */
    public static class Builder {

        private User user = new User();

        /**
         * The login id is the only required field; every other field may stay null, 0 or false.
         * The same instance is returned each time, so setters called after build alter the user
         * already returned.
         */
        public User build() {
            // An empty string passes this check; only null is rejected.
            if(user.loginId == null) {
                throw new IllegalStateException("LoginId not Found");
            }
            return user;
        }

        public Builder setName(String nombre) {
            user.name = nombre;
            return this;
        }

        public Builder setLoginId(String loginId) {
            user.loginId = loginId;
            return this;
        }

        public Builder setPremium(boolean premium) {
            user.isPremium = premium;
            return this;
        }

        public Builder setLastName(String lastName) {
            user.lastName = lastName;
            return this;
        }

        public Builder setEmail(String email) {
            user.email = email;
            return this;
        }

        public Builder setBirthDate(Calendar birthDate) {
            user.birthDate = birthDate;
            return this;
        }

        public Builder setDni(String dni) {
            user.dni = dni;
            return this;
        }

        public Builder setAddress(String address) {
            user.address = address;
            return this;
        }

        public Builder setPhone(String phone) {
            user.phone = phone;
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            user.postalCode = postalCode;
            return this;
        }

        /**
         * No range check: any int is stored, though GenderManager only gives meaning to 0, 1 and
         * 2.
         */
        public Builder setGender(int gender) {
            user.gender = gender;
            return this;
        }

        public Builder setPortalId(String portalId) {
            user.portalId = portalId;
            return this;
        }

        public Builder setId(String id) {
            user.id = id;
            return this;
        }

        public Builder setComunications(String comunications) {
            user.comunications = comunications;
            return this;
        }

        public Builder setThirdComunications(String thirdComunications) {
            user.thirdComunications = thirdComunications;
            return this;
        }
    }
}
