/*
 * Parses the single-cinema response, a JSON object holding a "cine" object, into a Cinema with an
 * id, a name, a full address, an optional geolocation and an optional telephone. The code, the
 * name and the "geolocalizacion" object are required. Address parts and the telephone fall back
 * when they are missing.
 */
package com.meltenex.epinews.api.infrastructure.moviebillboard;

import com.meltenex.epinews.api.domain.common.Address;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyCinemaParser {

    public Cinema parse(String responseCinema) {

        Cinema.Builder builder = new Cinema.Builder();

        JSONObject jsonCinema = getJsonCinema(responseCinema);

        try {

            // A missing "codigo" or "nombre", or a JSONException from getAddress, becomes
            // IllegalStateException. getAddress raises one when "geolocalizacion" or its fields
            // are missing. A non-numeric coordinate throws NumberFormatException, which is not
            // caught.
            builder.setCinemaId(new CinemaId(jsonCinema.getString("codigo")));

            builder.setName(jsonCinema.getString("nombre"));

            builder.setAddress(getAddress(jsonCinema));

        } catch (JSONException e) {
            throw new IllegalStateException(e.getLocalizedMessage());
        }

        try {
            // The telephone is optional: when it is absent the stack trace is printed and
            // setTelephoneNumber is not called.
            builder.setTelephoneNumber(jsonCinema.getString("telefono"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return builder.build();
    }

    private Address getAddress(JSONObject jsonCinema) throws JSONException {

        Address.Builder addressBuilder = new Address.Builder()
                .setCity(getAddressValue(jsonCinema, "poblacion"))
                .setNumber(getAddressValue(jsonCinema, "numero"))
                .setState(getAddressValue(jsonCinema, "provincia"))
                .setZipCode(getAddressValue(jsonCinema, "cp"))
                .setStreet(getAddressValue(jsonCinema, "via"))
                .setStreetType(getAddressValue(jsonCinema, "tipovia"));

        try {
            // Only the 0,0 case is absorbed here; a missing geolocation object still propagates as
            // JSONException.
            addressBuilder.setGeoLocation(getGeoLocation(jsonCinema));
        } catch (IllegalStateException e) {
            // Geolocation is not available
        }

        return addressBuilder.build();
    }

    private String getAddressValue(JSONObject jsonCinema, String name) {
        // Each address part defaults to the empty string when "direccion" or the named key is
        // missing, so an address is built even from partial data.
        String addressValue = "";
        try {
            addressValue = jsonCinema.getJSONObject("direccion").getString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressValue;
    }

    private GeoLocation getGeoLocation(JSONObject jsonCinema) throws JSONException {

        // Commas are replaced before parsing, so "-3,7" gives -3.7.
        double latitude = Double.valueOf(
                jsonCinema.getJSONObject("geolocalizacion").getString("lat").replace(",", "."));

        double longitude = Double.valueOf(
                jsonCinema.getJSONObject("geolocalizacion").getString("lon").replace(",", "."));

        // The values are compared as numbers, so "0", "0.0" and "0,0" all count as zero.
        if (latitude == 0 && longitude == 0)
            throw new IllegalStateException("Invalid geolocation 0,0");

        return new GeoLocation(latitude, longitude);
    }

    private JSONObject getJsonCinema(String responseCinema) {
        JSONObject jsonCinema;
        try {
            // Malformed text or a missing "cine" object becomes IllegalStateException.
            jsonCinema = new JSONObject(responseCinema).getJSONObject("cine");
        } catch (JSONException e) {
            throw new IllegalStateException(e.getLocalizedMessage());
        }
        return jsonCinema;
    }

}
