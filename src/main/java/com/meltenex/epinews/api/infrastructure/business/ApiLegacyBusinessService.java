/*
 * Fetches nearby businesses from the legacy community endpoint: builds the request URL from the
 * configuration and the caller's position, runs an HTTP GET and hands the body to
 * ApiLegacyBusinessParser, turning parse errors into InvalidDataException.
 */
package com.meltenex.epinews.api.infrastructure.business;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.api.domain.business.BusinessService;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.support.HttpManager;

import java.util.List;

import org.json.JSONException;

public class ApiLegacyBusinessService implements BusinessService {

    /**
     * The doubled %% leaves a literal %2C, a percent-encoded comma, between latitude and longitude
     * in the query.
     */
    private static final String BUSINESS_URL = "/movil/facebook/get_facebookPlaces.php?idPortal=%s&tipo=%s&coords=%s%%2C%s";
    private ApiConfiguration config;
    private HttpManager httpManager;

    public ApiLegacyBusinessService(ApiConfiguration config, HttpManager httpManager) {

        this.config = config;
        this.httpManager = httpManager;
    }

    @Override
    public List<Business> getBusiness(Type type, GeoLocation currentGeoLocation) throws InvalidDataException, NetworkException {
        // Coordinates go through %s, so latitude 40.4 and longitude -3.7 give coords=40.4%2C-3.7.
        String url = config.getCommunityBaseUrl() +
                String.format(BUSINESS_URL, config.getPortalId(), type.getValue(),
                        currentGeoLocation.getLatitude(), currentGeoLocation.getLongitude());
        String response = httpManager.get(url);
        try {
            return new ApiLegacyBusinessParser().parse(response);
        } catch (JSONException e) {
            // Only the message text of the JSON error carries over into InvalidDataException.
            throw new InvalidDataException(e.getLocalizedMessage());
        }
    }
}
