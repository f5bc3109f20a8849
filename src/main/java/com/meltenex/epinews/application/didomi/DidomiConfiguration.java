/*
 * Holds the Didomi API key and builds the app-platform remote config URL by placing that key
 * inside a fixed path.
 */
package com.meltenex.epinews.application.didomi;

public class DidomiConfiguration {


    private String apiKey;

    public DidomiConfiguration(){
        apiKey = "YOUR_DIDOMI_API_KEY";
    }


    public String getApiKey() {
        return apiKey;
    }

    public String getRemoteConfigUrl() {
        return "https://sdk.privacy-center.org/" + apiKey + "/didomi_config.json?platform=app";
    }
}
