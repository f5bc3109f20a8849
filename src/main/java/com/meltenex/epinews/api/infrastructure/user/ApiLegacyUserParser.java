/*
 * Maps a login response JSON object to a User. parse first turns an error key into a credentials
 * failure, then requires data and data.user and runs one helper per field into a shared
 * User.Builder. Only a missing data or user object, or a JSON error from the login id or name
 * helper, fails the parse with InvalidDataException. Every other helper swallows its own errors
 * and leaves its field unset. Premium status comes from the subscriptions array under data, not
 * from the user object.
 */
package com.meltenex.epinews.api.infrastructure.user;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.user.GenderManager;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.api.domain.user.User.Builder;
import com.meltenex.epinews.api.support.DateTools;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApiLegacyUserParser {


    public User parse(JSONObject jsonResponse) throws InvalidUserCredentialsException, InvalidDataException {
        // This is checked before anything else, so any response carrying an error key counts as
        // bad credentials even if it also holds user data.
        if (jsonResponse.has("error")){
            throw new InvalidUserCredentialsException();
        }

        Builder builder = new Builder();
        try {
            // A missing or non-object data or user value throws here and becomes
            // InvalidDataException below.
            JSONObject data = jsonResponse.getJSONObject("data");
            JSONObject userObject = data.getJSONObject("user");

            parseLoginId(builder, userObject);
            parseName(builder, userObject);
            parsePremium(builder, data);
            parseLastName(builder, userObject);
            parseEmail(builder, userObject);
            parseBirthDate(builder, userObject);
            parseDni(builder, userObject);
            parseAddress(builder, userObject);
            parsePhone(builder, userObject);
            parsePostalCode(builder, userObject);
            parseGender(builder, userObject);
            parseId(builder, userObject);
            parsePortalId(builder, userObject);
            parseComunications(builder, userObject);
            parseThirdComunications(builder, userObject);


        } catch (JSONException e) {
            throw new InvalidDataException("Invalid User response: " + e.getLocalizedMessage());
        }

        return builder.build();
    }

    private void parseLoginId(Builder builder, JSONObject userJsonObject) throws JSONException {
        if (!userJsonObject.isNull("idLogin")) {
            builder.setLoginId(userJsonObject.getString("idLogin"));
        }
    }

    private void parseName(Builder builder, JSONObject userJsonObject) throws JSONException {
        if (!userJsonObject.isNull("nombre")) {
            builder.setName(userJsonObject.getString("nombre"));
        }
    }

    /**
     * Defaults to false and becomes true at the first subscription whose start and end dates pass
     * DateTools.isDateInRange. A missing suscripciones array or a non-object entry leaves it
     * false.
     */
    private void parsePremium(Builder builder, JSONObject dataJsonObject) {
        builder.setPremium(false);
        try {
            JSONArray suscriptions = dataJsonObject.getJSONArray("suscripciones");

            for (int i = 0; i < suscriptions.length(); i++) {
                JSONObject suscription = suscriptions.getJSONObject(i);
                if( isValidSubscription(suscription)) {
                    builder.setPremium(true);
                    return;
                }
            }
        } catch (JSONException e) {
            builder.setPremium(false);
        }
    }

    /**
     * Any failure, such as a missing fechaAlta or fechaBaja or an unparsable date, makes the
     * subscription count as invalid; it does not stop the parse.
     */
    private boolean isValidSubscription(JSONObject suscription) {
        DateTools dateTools = DateTools.getInstance();
        try {
            return dateTools.isDateInRange(
                    dateTools.parseSubscriptionDate(suscription.getString("fechaAlta")),
                    dateTools.parseSubscriptionDate(suscription.getString("fechaBaja")));
        } catch (Exception e) {
           return  false;
        }

    }

    private void parseLastName(Builder builder, JSONObject userJsonObject) {
        try {
            if (!userJsonObject.isNull("apellidos")) {
                builder.setLastName(userJsonObject.getString("apellidos"));
            }
        } catch (JSONException e) {
        }
    }


    /**
     * The email is read from idLogin, the same key as the login id, so both fields hold the same
     * value.
     */
    private void parseEmail(Builder builder, JSONObject userJsonObject) {
        try {
            if (!userJsonObject.isNull("idLogin")) {
                builder.setEmail(userJsonObject.getString("idLogin"));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Dates that UserDateHelper cannot parse are ignored, and the birth date stays unset.
     */
    private void parseBirthDate(Builder builder, JSONObject userJsonObject) {
        try {
            if (!userJsonObject.isNull("fnacimiento")) {
                String formatA = userJsonObject.getString("fnacimiento");
                builder.setBirthDate(UserDateHelper.toCalendarFromFormatA(formatA));
            }
        } catch (JSONException e) {
        } catch (ParseException e) {
        }
    }

    private void parseDni(Builder builder, JSONObject userJsonObject) {
        try {
            if (!userJsonObject.isNull("DNI")) {
                builder.setDni(userJsonObject.getString("DNI"));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Only the first entry of person_current_location is used; a missing or empty array throws and
     * leaves the address unset.
     */
    private void parseAddress(Builder builder, JSONObject userJsonObject) {
        try {
            JSONArray addresses = userJsonObject.getJSONArray("person_current_location");
            JSONObject address = addresses.getJSONObject(0);

            if (!address.isNull("street_address")) {
                builder.setAddress(address.getString("street_address"));
            }
        } catch (JSONException e) {
        }
    }

    private void parsePhone(Builder builder, JSONObject userJsonObject) {
        try {
            if (!userJsonObject.isNull("telefono")) {
                builder.setPhone(userJsonObject.getString("telefono"));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Reads the same first location entry as parseAddress, so the address and postal code come
     * from one entry. A missing array or entry, or a null postal_code, leaves the postal code
     * unset.
     */
    private void parsePostalCode(Builder builder, JSONObject userJsonObject) {
        try {
            JSONArray addresses = userJsonObject.getJSONArray("person_current_location");
            if (addresses == null || addresses.getJSONObject(0) == null) {
                return;
            }
            JSONObject address = addresses.getJSONObject(0);

            if (address.isNull("postal_code")) {
                return;
            }

            builder.setPostalCode(address.getString("postal_code"));
        } catch (JSONException e) {
        }
    }

    /**
     * The raw key is mapped through GenderManager, and the mapped value is stored as returned.
     */
    private void parseGender(Builder builder, JSONObject userJsonObject) {
        try {
            if (!userJsonObject.isNull("gender")) {
                String genderKey = userJsonObject.getString("gender");
                builder.setGender(GenderManager.getGenderFromKey(genderKey));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * isNull is true for a missing key as well as for JSON null, so either case leaves the id
     * unset. Otherwise the string form is tried first and the integer form second, e.g. a numeric
     * id 42 ends up as "42". If both reads fail, null is passed to the builder.
     */
    private void parseId(Builder builder, JSONObject userJsonObject) {
        if (userJsonObject.isNull("id")) {
            return;
        }

        String id = null;
        try {
            id = userJsonObject.getString("id");
        } catch (JSONException e) {
        }

        if (id == null) {
            try {
                id = String.valueOf(userJsonObject.getInt("id"));
            } catch (JSONException e) {
            }
        }

        builder.setId(id);
    }

    /**
     * Uses the same string-then-integer fallback as parseId, applied to idPortal.
     */
    private void parsePortalId(Builder builder, JSONObject userJsonObject) {
        if (userJsonObject.isNull("idPortal")) {
            return;
        }

        String portalId = null;
        try {
            portalId = userJsonObject.getString("idPortal");
        } catch (JSONException e) {
        }

        if (portalId == null) {
            try {
                portalId = String.valueOf(userJsonObject.getInt("idPortal"));
            } catch (JSONException e) {
            }
        }

        builder.setPortalId(portalId);
    }

    /**
     * The flag is kept as the raw string, so saveUserProfile sends it back under the same key
     * unchanged.
     */
    private void parseComunications(Builder builder, JSONObject userJsonObject) {
        try {
            if (!userJsonObject.isNull("recibirComunicaciones")) {
                builder.setComunications(userJsonObject.getString("recibirComunicaciones"));
            }
        } catch (JSONException e) {
        }
    }

    private void parseThirdComunications(Builder builder, JSONObject userJsonObject) {
        try {
            if (!userJsonObject.isNull("recibirComunicacionesTerceros")) {
                builder.setThirdComunications(userJsonObject.getString("recibirComunicacionesTerceros"));
            }
        } catch (JSONException e) {
        }
    }

}
