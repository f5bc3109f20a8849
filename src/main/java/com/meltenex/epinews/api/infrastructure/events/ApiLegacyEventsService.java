/*
 * Fetches the events feed with HttpManager and passes the text to ApiLegacyEventsParser with the
 * requested type. JSON errors become InvalidDataException. The URL depends on the configured
 * source type: legacy sources use a file path per portal, and any other type uses a fixed path.
 */
package com.meltenex.epinews.api.infrastructure.events;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.api.support.HttpManager;

import java.util.List;

import org.json.JSONException;

public class ApiLegacyEventsService implements EventsService {

    private static final String EVENTS_URL_BBNX = "/leisure/events";

    private static final String EVENTS_URL = "/ocio/eventos_%s.json";

    private ApiConfiguration config;
    private HttpManager httpManager;

    public ApiLegacyEventsService(ApiConfiguration config, HttpManager httpManager) {
	this.config = config;
	this.httpManager = httpManager;
    }

    @Override
    public List<Event> getEvents(EventsService.Type type) throws InvalidDataException, NetworkException {
	String webServiceUrl = buildEventsUrl();
	String response = httpManager.get(webServiceUrl);
	try {
	    return new ApiLegacyEventsParser().parse(response, type);
	} catch (JSONException e) {
	    throw new InvalidDataException(e.getLocalizedMessage());
	}
    }

    private String buildEventsUrl() {
	String baseUrl = config.getServicesBaseUrl();

	if (config.getSourceType() == ApiConfiguration.SourceType.legacy) {
	    // The portal id fills the %s, giving the base URL followed by /ocio/eventos_ and the
	    // portal id and .json.
	    return baseUrl + String.format(EVENTS_URL, config.getPortalId());
	} else {
	    return baseUrl + EVENTS_URL_BBNX;
	}
    }

}
