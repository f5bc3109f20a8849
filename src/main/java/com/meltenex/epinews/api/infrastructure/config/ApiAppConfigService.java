/*
 * Fetches the app configuration with a GET to the REST base URL plus "/config" and parses the
 * reply into an AppConfig. getAppConfig sends the request through HttpManager, builds a JSONObject
 * from the body and hands it to ApiAppConfigParser. A body that is not JSON and a JSONException
 * from the parser both come back as InvalidDataException, so only httpManager.get can raise the
 * declared NetworkException.
 */
package com.meltenex.epinews.api.infrastructure.config;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.config.AppConfig;
import com.meltenex.epinews.api.domain.config.AppConfigService;
import com.meltenex.epinews.api.support.HttpManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiAppConfigService implements AppConfigService {

    private final HttpManager httpManager;
    private final ApiConfiguration configuration;

    public ApiAppConfigService(ApiConfiguration configuration, HttpManager httpManager) {
        this.httpManager = httpManager;
        this.configuration = configuration;
    }

    @Override
    public AppConfig getAppConfig() throws NetworkException, InvalidDataException {
        String endpoint = configuration.getApiRestBaseUrl() + "/config";
        String httpResponse = httpManager.get(endpoint);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(httpResponse);
        } catch (JSONException e) {
            throw new InvalidDataException("Invalid json for url: " + endpoint);
        }

        try {
            return new ApiAppConfigParser().parse(jsonObject);
        } catch (JSONException e) {
            // This error carries the parser's message, not the URL, so its text differs from the
            // error for a body that is not JSON.
            throw new InvalidDataException(e.getLocalizedMessage());
        }
    }

}
