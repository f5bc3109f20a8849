package com.meltenex.epinews.api.domain.business;

import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

import java.util.List;

public interface BusinessService {

    /**
     * Each type carries the "tipo" code that the places service filters on.
     */
    enum Type {
        RESTAURANTS("restaurantes"),
        GYM_AND_SPA("gimnasios"),
        PUBS_AND_DISCO("pubs"),
        PIZZA("pizzerias"),
        HOTELS("hoteles");

        private String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Loads the places of one type around the given location.
     */
    List<Business> getBusiness(Type type, GeoLocation currentGeoLocation) throws InvalidDataException, NetworkException;
}
