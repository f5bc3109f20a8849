/*
 * Turns a config JSON object into an AppConfig from three optional string fields, type,
 * accountBaseUrl and accountPortalAuth.
 */
package com.meltenex.epinews.api.infrastructure.config;

import com.meltenex.epinews.api.domain.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiAppConfigParser {

    public AppConfig parse(JSONObject jsonObject) throws JSONException {
        // A missing key becomes null. A key that is present is read with getString, and any
        // JSONException from that read goes to the caller.
        String type = jsonObject.has("type") ? jsonObject.getString("type") : null;
        String accountBaseUrl = jsonObject.has("accountBaseUrl") ? jsonObject.getString("accountBaseUrl") : null;
        String accountPortalAuth = jsonObject.has("accountPortalAuth") ? jsonObject.getString("accountPortalAuth") : null;
        return new AppConfig(type, accountBaseUrl, accountPortalAuth);
    }

}
