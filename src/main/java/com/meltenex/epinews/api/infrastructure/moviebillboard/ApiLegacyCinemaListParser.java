/*
 * Parses the cinema list response into Cinema objects, one for each entry of the "cine" array that
 * parses. It also provides the geolocation reader that the item parser uses.
 */
package com.meltenex.epinews.api.infrastructure.moviebillboard;

import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.moviebillboard.Cinema;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApiLegacyCinemaListParser {

    public List<Cinema> parse(String data) throws JSONException {

        // Malformed text or a missing top-level "cine" array throws JSONException to the caller.
        // Failures inside the loop below drop only that entry.
        JSONArray jsonCinemas = new JSONObject(data).getJSONArray("cine");

        List<Cinema> cinemas = new ArrayList<>();

        for (int i = 0; i < jsonCinemas.length(); i++) {
            try {
                JSONObject jsonCinema = jsonCinemas.getJSONObject(i);
                Cinema cinema = new ApiLegacyCinemaListItemParser().parse(jsonCinema);
                cinemas.add(cinema);
            } catch (JSONException | IllegalStateException | NumberFormatException e) {
                // Cinema was not found in the response or it is incomplete
            }
        }

        return cinemas;
    }

    public static GeoLocation getGeoLocationFrom(JSONObject jsonObject) throws JSONException {
        JSONObject geoLocation = jsonObject.getJSONObject("geolocalizacion");

        // Decimal commas are changed to points before Double.valueOf, so "43,5" becomes "43.5".
        String latitude = geoLocation.getString("lat").replace(",", ".");
        String longitude = geoLocation.getString("lon").replace(",", ".");

        // The check compares text, so a location is rejected only when both values are exactly
        // "0". A value such as "0.0" goes on to be parsed as a number.
        if (latitude.equals("0") && longitude.equals("0"))
            throw new IllegalStateException("Invalid geolocation 0,0");

        return new GeoLocation(Double.valueOf(latitude), Double.valueOf(longitude));
    }

}
