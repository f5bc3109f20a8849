/*
 * Implements user login and profile saving against the account service. login picks a private
 * method by the runtime type of the credentials. Each of those methods posts form data with the
 * configured portal id to its own endpoint and hands the JSON reply to a new ApiLegacyUserParser.
 * saveUserProfile turns a User into form fields with buildParams and sends them in a PUT, with the
 * configured auth, to a URL built from the user's id.
 */
package com.meltenex.epinews.api.infrastructure.user;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.user.Credentials;
import com.meltenex.epinews.api.domain.user.FacebookCredentials;
import com.meltenex.epinews.api.domain.user.GenderManager;
import com.meltenex.epinews.api.domain.user.GoogleCredentials;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.LinkedInCredentials;
import com.meltenex.epinews.api.domain.user.PasswordCredentials;
import com.meltenex.epinews.api.domain.user.TwitterCredentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.api.domain.user.UserService;
import com.meltenex.epinews.api.support.HttpManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyUserService implements UserService {


    private ApiConfiguration configuration;
    private HttpManager httpManager;

    public ApiLegacyUserService(ApiConfiguration apiConfiguration, HttpManager httpManager) {
        this.configuration = apiConfiguration;
        this.httpManager = httpManager;
    }


    /**
     * Dispatch is by instanceof, so a subclass of a listed credentials type takes that type's
     * branch. Any other type throws an unchecked RuntimeException rather than one of the declared
     * exceptions.
     */
    @Override
    public User login(Credentials credentials) throws InvalidDataException, NetworkException, InvalidUserCredentialsException {
        if (credentials instanceof PasswordCredentials) {
            return loginWithLoginAndPassword((PasswordCredentials) credentials);
        }

        if (credentials instanceof FacebookCredentials) {
            return loginWithFacebook((FacebookCredentials) credentials);
        }

        if (credentials instanceof TwitterCredentials) {
            return loginWithTwitter((TwitterCredentials) credentials);
        }

        if (credentials instanceof GoogleCredentials) {
            return loginWithGoogle((GoogleCredentials) credentials);
        }

        if (credentials instanceof LinkedInCredentials) {
            return loginWithLinkedIn((LinkedInCredentials) credentials);
        }

        throw new RuntimeException("Credentials method not implemented");
    }


    @Override
    public void saveUserProfile(User user) throws InvalidDataException, NetworkException {

        // buildParams adds only the fields the user has set, except the two communication flags
        // and the birth date, which are always sent.
        HashMap<String, String> params = buildParams(user);

        // The user's id forms the last path segment and is also sent as the id form field when
        // present.
        String url = configuration.getAccountBaseUrl() +
                "/v1/rest/usuario/" +
                user.getId();

        httpManager.putFormData(url, params, configuration.getAuth());
    }


    private HashMap<String, String> buildParams(User user) {
        HashMap<String, String> params = new HashMap<>();

        if (user.getName() != null)
            params.put("nombre", user.getName());
        if (user.getLastName() != null)
            params.put("apellidos", user.getLastName());
        if (user.getAddress() != null)
            params.put("addresses_street_address", user.getAddress());
        if (user.getPostalCode() != null)
            params.put("addresses_postal_code", user.getPostalCode());
        if (user.getDni() != null)
            params.put("DNI", user.getDni());
        if (user.getEmail() != null)
            params.put("email", user.getEmail());
        if (user.getPhone() != null)
            params.put("telefono", user.getPhone());

        // Both communication flags fall back to "0" when unset, so the request always carries both
        // keys. For a user parsed by ApiLegacyUserParser, these hold the raw strings from the
        // login response.
        if (user.getComunications() != null) {
            params.put("recibirComunicaciones", user.getComunications());
        } else {
            params.put("recibirComunicaciones", "0");
        }

        if (user.getThirdComunications() != null) {
            params.put("recibirComunicacionesTerceros", user.getThirdComunications());
        } else {
            params.put("recibirComunicacionesTerceros", "0");
        }

        if (user.getId() != null)
            params.put("id", user.getId());
        if (user.getPortalId() != null)
            params.put("idPortal", user.getPortalId());

        // GenderManager turns the gender into the key form that parseGender reads on login; a null
        // key means the field is left out.
        String genderValue = GenderManager.getKeyFromGender(user.getGender());
        if (genderValue != null)
            params.put("gender", genderValue);

        // Added unconditionally, unlike the other optional fields. The value is whatever
        // UserDateHelper produces from the birth date, in the format that parseBirthDate reads
        // back.
        params.put("fnacimiento", UserDateHelper.toFormatAfromCalendar(user.getBirthDate()));

        return params;
    }

    /**
     * Password login posts the login email, the password and the portal id. The parser turns an
     * error key in the reply into InvalidUserCredentialsException.
     */
    private User loginWithLoginAndPassword(PasswordCredentials credentials)
            throws InvalidDataException, NetworkException, InvalidUserCredentialsException {

        HashMap<String, String> params = new HashMap<>();
        params.put("login_email", credentials.getUser());
        params.put("login_password", credentials.getPassword());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));

        // All five login endpoints are relative to the account base URL, the same base used for
        // saving the profile.
        String url = configuration.getAccountBaseUrl() + "/login-social/movil";

        String response = httpManager.postFormData(url, params);

        JSONObject jsonResponse;

        // Only the JSONObject constructor can throw JSONException here, because the parser
        // converts its own JSON errors. This branch therefore means the reply was not JSON at all,
        // which password login reports as InvalidDataException.
        try {
            jsonResponse = new JSONObject(response);
            return new ApiLegacyUserParser().parse(jsonResponse);
        } catch (JSONException e) {
            throw new InvalidDataException("User login response is not a valid JSON");
        }

    }

    /**
     * The social logins differ only in endpoint and id key. Unlike password login, they report a
     * reply that is not JSON as InvalidUserCredentialsException.
     */
    private User loginWithFacebook(FacebookCredentials credentials)
            throws InvalidDataException, NetworkException, InvalidUserCredentialsException {

        HashMap<String, String> params = new HashMap<>();
        params.put("facebookID", credentials.getUserId());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));

        String url = configuration.getAccountBaseUrl() + "/login_social/facebook_movil";

        String response = httpManager.postFormData(url, params);

        JSONObject jsonResponse;

        try {
            jsonResponse = new JSONObject(response);
            return new ApiLegacyUserParser().parse(jsonResponse);
        } catch (JSONException e) {
            throw new InvalidUserCredentialsException();
        }

    }

    private User loginWithTwitter(TwitterCredentials credentials)
            throws InvalidDataException, NetworkException, InvalidUserCredentialsException {

        HashMap<String, String> params = new HashMap<>();
        params.put("twitterID", credentials.getUserId());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));

        String url = configuration.getAccountBaseUrl() + "/login_social/twitter_movil";

        String response = httpManager.postFormData(url, params);

        JSONObject jsonResponse;

        try {
            jsonResponse = new JSONObject(response);

            return new ApiLegacyUserParser().parse(jsonResponse);
        } catch (JSONException e) {
            throw new InvalidUserCredentialsException();
        }

    }

    private User loginWithGoogle(GoogleCredentials credentials)
            throws InvalidDataException, NetworkException, InvalidUserCredentialsException {

        HashMap<String, String> params = new HashMap<>();
        params.put("googleID", credentials.getUserId());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));

        String url = configuration.getAccountBaseUrl() + "/login_social/google_movil";

        String response = httpManager.postFormData(url, params);

        JSONObject jsonResponse;

        try {
            jsonResponse = new JSONObject(response);
            return new ApiLegacyUserParser().parse(jsonResponse);
        } catch (JSONException e) {
            throw new InvalidUserCredentialsException();
        }

    }

    private User loginWithLinkedIn(LinkedInCredentials credentials)
            throws InvalidDataException, NetworkException, InvalidUserCredentialsException {

        HashMap<String, String> params = new HashMap<>();
        params.put("linkedinID", credentials.getUserId());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));

        String url = configuration.getAccountBaseUrl() + "/login_social/linkedin_movil";

        String response = httpManager.postFormData(url, params);

        JSONObject jsonResponse;

        try {
            jsonResponse = new JSONObject(response);
            return new ApiLegacyUserParser().parse(jsonResponse);
        } catch (JSONException e) {
            throw new InvalidUserCredentialsException();
        }

    }

}
