/*
 * Turns one entry of the cinema list JSON into a Cinema with a name, a code and an address that
 * carries only a geolocation.
 */
package com.meltenex.epinews.api.infrastructure.moviebillboard;

import com.meltenex.epinews.api.domain.common.Address;
import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyCinemaListItemParser {

    public Cinema parse(JSONObject jsonCinema) {

        Cinema cinema = null;

        try {

            // A missing "nombre" or "codigo", or a missing "geolocalizacion" object, raises
            // JSONException. It is rethrown as IllegalStateException so that the list parser skips
            // this cinema.
            cinema = new Cinema.Builder()
                    .setName(jsonCinema.getString("nombre"))
                    .setAddress(getAddress(jsonCinema))
                    .setCinemaId(new CinemaId(jsonCinema.getString("codigo")))
                    .build();

        } catch (JSONException e) {
            throw new IllegalStateException(e.getLocalizedMessage());
        }

        return cinema;
    }

    private Address getAddress(JSONObject jsonCinema) throws JSONException {

        Address.Builder addressBuilder = new Address.Builder();
        try {
            // A 0,0 location throws IllegalStateException, which is dropped here and leaves the
            // address without a geolocation. A non-numeric value throws NumberFormatException,
            // which is not caught here.
            addressBuilder.setGeoLocation(ApiLegacyCinemaListParser.getGeoLocationFrom(jsonCinema));
        } catch (IllegalStateException e) {
            // Geolocation is not available
        }

        return addressBuilder.build();
    }

}
