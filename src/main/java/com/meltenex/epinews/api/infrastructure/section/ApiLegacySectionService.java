/*
 * Fetches the section list over HTTP and parses it into sections. The endpoint depends on the
 * configured source type. A fresh parser built from the same configuration reads the body, so the
 * URL and the id key used in parsing always agree.
 */
package com.meltenex.epinews.api.infrastructure.section;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.api.domain.section.SectionService;
import com.meltenex.epinews.api.support.HttpManager;

import java.util.List;

public class ApiLegacySectionService implements SectionService {

    private static final String PATH_SECTIONS = "/iphone/secciones.json";
    private static final String PATH_SECTIONS_BBNX = "/sections";

    private HttpManager httpManager;
    private ApiConfiguration configuration;
    

    public ApiLegacySectionService(ApiConfiguration apiConfiguration, HttpManager httpManager) {
        this.httpManager = httpManager;
        this.configuration = apiConfiguration;
    }

    @Override
    public List<Section> getSections() throws InvalidDataException, NetworkException {
        String url = buildSectionsUrl();

        // Any NetworkException from the GET propagates unchanged; a malformed or empty body
        // becomes InvalidDataException in the parser.
        String response = httpManager.get(url);

        ApiLegacySectionParser apiLegacySectionParser = new ApiLegacySectionParser(configuration);
        return  apiLegacySectionParser.parse(response);
    }

    /**
     * The legacy source uses the services base URL plus the JSON file path; any other source uses
     * the REST base URL plus /sections.
     */
    private String buildSectionsUrl() {
        return configuration.getSourceType() == ApiConfiguration.SourceType.legacy ?
                configuration.getServicesBaseUrl() + PATH_SECTIONS :
                configuration.getApiRestBaseUrl() + PATH_SECTIONS_BBNX;
    }

}
