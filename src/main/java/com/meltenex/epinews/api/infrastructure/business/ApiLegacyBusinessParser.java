/*
 * Turns the legacy business JSON into Business objects. parse reads the "establecimientos" array
 * and builds one Business per entry through getBusiness, which takes an Address from getAddress
 * and an image from getImageUrl. A missing required key throws JSONException out of parse, while a
 * missing photo is only dropped.
 */
package com.meltenex.epinews.api.infrastructure.business;

import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.api.domain.common.Address;
import com.meltenex.epinews.api.domain.common.GeoLocation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyBusinessParser {
    public List<Business> parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // A response that is not a JSON object or lacks this array fails here with JSONException;
        // an empty array yields an empty list.
        JSONArray jsonArray = object.getJSONArray("establecimientos");
        List<Business> businessList = new ArrayList<>();

        for(int c = 0; c < jsonArray.length(); c++) {
            JSONObject business = jsonArray.getJSONObject(c);
            businessList.add(getBusiness(business));
        }

        return businessList;
    }

    private Business getBusiness(JSONObject business) throws JSONException {
        Business.Builder builder = new Business.Builder();

        builder.setId(business.getString("id"));
        builder.setName(business.getString("nombre"));
        builder.setAddress(getAddress(business));
        builder.setDescription(business.getString("descripcion"));
        builder.setTelephoneNumber(business.getString("telefono"));
        // The image may come back null; the other fields are required.
        builder.setImageUrl(getImageUrl(business));

        return builder.build();
    }

    /**
     * Takes only the first photo; a missing array, an empty array or an empty first string all
     * yield null.
     */
    private String getImageUrl(JSONObject business) {
        try {
            JSONArray array = business.getJSONArray("fotos");
            String imageUrl = array.getString(0);
            if(imageUrl.length() != 0) {
                return imageUrl;
            } else {
                return null;
            }
        } catch (JSONException jsone) {
            return null;
        }
    }

    private Address getAddress(JSONObject business) throws JSONException {
        Address.Builder builder = new Address.Builder();

        builder.setCity(business.getString("poblacion"));
        builder.setZipCode(business.getString("cp"));
        builder.setStreet(business.getString("direccion"));

        // Only the 0,0 case is caught here; a missing "geo" object or coordinate raises
        // JSONException and fails the whole parse.
        try{
            builder.setGeoLocation(getGeoLocationFrom(business));
        } catch (IllegalStateException ise) {
            // A 0,0 geolocation is invalid; the address is kept without it
        }

        return builder.build();
    }

    private GeoLocation getGeoLocationFrom(JSONObject business) throws JSONException {
        JSONObject geolocation = business.getJSONObject("geo");
        Double latitude = geolocation.getDouble("lat");
        Double longitude = geolocation.getDouble("lon");
        // Both must be zero to reject: latitude 0.0 with longitude 3.7 still gives a GeoLocation.
        if(latitude == 0.0 && longitude == 0.0) {
            throw new IllegalStateException("Invalid geolocation 0,0");
        } else {
            return new GeoLocation(latitude, longitude);
        }
    }
}
