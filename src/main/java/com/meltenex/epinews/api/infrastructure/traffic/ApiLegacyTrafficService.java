/*
 * Fetches the traffic incident XML from the contents base URL and returns the list parsed by a new
 * ApiLegacyTrafficParser. Unlike the section service, the path does not depend on the source type.
 * A NetworkException from the GET and an InvalidDataException for unparsable XML both propagate to
 * the caller.
 */
package com.meltenex.epinews.api.infrastructure.traffic;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.traffic.Incident;
import com.meltenex.epinews.api.domain.traffic.TrafficService;
import com.meltenex.epinews.api.support.HttpManager;

import java.util.List;

public class ApiLegacyTrafficService implements TrafficService {

    private static final String PATH = "/elementosExt/mapas/xml/incidenciasLocales.xml";
    private final HttpManager httpManager;
    private final ApiConfiguration configuration;

    public ApiLegacyTrafficService(ApiConfiguration configuration, HttpManager httpManager) {
        this.httpManager = httpManager;
        this.configuration = configuration;
    }

    @Override
    public List<Incident> getIncidents() throws InvalidDataException, NetworkException {
        String response = httpManager.get(configuration.getContentsBaseUrl() + PATH);

        ApiLegacyTrafficParser apiLegacyTrafficParser = new ApiLegacyTrafficParser();
        return apiLegacyTrafficParser.parse(response);
    }

}
