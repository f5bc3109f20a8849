/*
 * Loads lists of news content and single articles over HTTP and parses them. Each URL starts from
 * ApiConfiguration's REST base URL, and the path is chosen by its source type. Each public fetch
 * builds the URL, calls HttpManager.get, and wraps a body that is not JSON in InvalidDataException
 * naming the URL. It then passes the JSONObject to ApiLegacyContentListParser for lists or to
 * ApiRestLegacyContentParser for one article. The only state is the configuration and HTTP manager
 * given to the constructor.
 */
package com.meltenex.epinews.api.infrastructure.content;

import android.util.Log;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.content.ContentService;
import com.meltenex.epinews.api.infrastructure.content.item.ApiRestLegacyContentParser;
import com.meltenex.epinews.api.infrastructure.content.list.ApiLegacyContentListParser;
import com.meltenex.epinews.api.support.HttpManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyContentService implements ContentService {

    /**
     * In each pair of paths, the plain constant serves the legacy source type and the _BBNX
     * constant serves every other type.
     */
    private static final String PATH_BOARD_LATEST_API = "/ed/rest/json/ultimas";
    private static final String PATH_BOARD_LATEST_API_BBNX = "/articles/latest";
    private static final String PATH_CONTENTS = "/elementosInt/rss/rss_general_%d.js";
    private static final String PATH_BOARD_API = "/ed/rest/json/seccion";
    /**
     * String.format fills %s with the int section id, so section 7 gives "/sections/7/articles".
     */
    private static final String PATH_BOARD_API_BBNX = "/sections/%s/articles";
    private static final String PATH_CONTENT_API = "/ed/rest";
    /**
     * %d is formatted with Locale.US so the digits stay ASCII, so id 1234 gives
     * "/noticia/1234?html".
     */
    private static final String PATH_ARTICLE = "/noticia/%d?html";
    private static final String PATH_CONTENT_API_BBNX = "/articles/";

    /**
     * getContentsFrom serves this section id from the latest-articles endpoint instead of a
     * section endpoint.
     */
    private static final int LATEST_SECTION_ID = 99998;

    private ApiConfiguration configuration;
    private HttpManager httpManager;

    public ApiLegacyContentService(ApiConfiguration configuration, HttpManager httpManager) {
        this.configuration = configuration;
        this.httpManager = httpManager;
    }

    @Override
    public List<Content> getContentsFrom(int sectionId) throws NetworkException, InvalidDataException {
        // Section 99998 returns exactly what getLatestContents returns, for either source type.
        if (sectionId == LATEST_SECTION_ID) {
            return getLatestContents();
        }

        String endpoint = buildContentsFromUrl(sectionId);
        String httpResponse = httpManager.get(endpoint);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(httpResponse);
        } catch (JSONException e) {
            throw new InvalidDataException("Invalid json for url: " + endpoint);
        }

        return new ApiLegacyContentListParser().parse(jsonObject);
    }

    private String buildContentsFromUrl(int sectionId) {
        String endpoint = configuration.getApiRestBaseUrl();

        // A legacy URL adds the id as a path segment, so section 5 gives base +
        // "/ed/rest/json/seccion/5".
        if (configuration.getSourceType() == ApiConfiguration.SourceType.legacy) {
            endpoint += PATH_BOARD_API + "/" + sectionId;
        } else {
            endpoint += getContentsFromUrlForBbnxSource(sectionId);
        }

        return endpoint;
    }

    private String getContentsFromUrlForBbnxSource(int sectionId) {
        // For sources other than legacy, section 1 maps to "/home" and not to a sections path.
        if (sectionId == 1) {
            return "/home";
        }

        return String.format(PATH_BOARD_API_BBNX, sectionId);
    }

    @Override
    public Content getContent(ContentId contentId) throws NetworkException, InvalidDataException {
        // Always loads from the article endpoint. getContentFromList is the alternative that
        // searches a section's list.
        return getContentFromApi(contentId);
    }

    @Override
    public List<Content> getLatestContents() throws NetworkException, InvalidDataException {
        String endpoint = buildGetLatestContentsUrl();
        String httpResponse = httpManager.get(endpoint);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(httpResponse);
        } catch (JSONException e) {
            throw new InvalidDataException("Invalid json for url: " + endpoint);
        }

        return new ApiLegacyContentListParser().parse(jsonObject);
    }

    private String buildGetLatestContentsUrl() {
        String endpoint = configuration.getApiRestBaseUrl();

        if (configuration.getSourceType() == ApiConfiguration.SourceType.legacy) {
            endpoint += PATH_BOARD_LATEST_API;
        } else {
            endpoint += PATH_BOARD_LATEST_API_BBNX;
        }

        return endpoint;
    }

    /**
     * Only contentId.getId() goes into the URL, and the full URL is logged at debug level before
     * the request.
     */
    public Content getContentFromApi(ContentId contentId) throws NetworkException, InvalidDataException {
        String endpoint = buildContentFromApiUrl(contentId.getId());
        Log.d("EPI/API", "Load content from url: " + endpoint);
        String httpResponse = httpManager.get(endpoint);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(httpResponse);
        } catch (JSONException e) {
            throw new InvalidDataException("Invalid json for url: " + endpoint);
        }

        return new ApiRestLegacyContentParser().parse(jsonObject);
    }

    private String buildContentFromApiUrl(int contentId) {
        String endpoint = configuration.getApiRestBaseUrl();

        // For id 42, legacy gives base + "/ed/rest/noticia/42?html" and any other type gives base
        // + "/articles/42".
        if (configuration.getSourceType() == ApiConfiguration.SourceType.legacy) {
            endpoint += PATH_CONTENT_API + String.format(Locale.US, PATH_ARTICLE, contentId);
        } else {
            endpoint += PATH_CONTENT_API_BBNX + contentId;
        }

        return endpoint;
    }

    /**
     * Downloads the list of the content's origin section through getContentsFrom, so an origin of
     * 99998 uses the latest list. It then matches ContentId with equals, returns the first match,
     * and throws InvalidDataException when nothing matches.
     */
    public Content getContentFromList(ContentId contentId) throws NetworkException, InvalidDataException {
        List<Content> contents = getContentsFrom(contentId.getOriginId());

        for (Content content : contents) {
            if (content.getContentId().equals(contentId)) {
                return content;
            }
        }

        throw new InvalidDataException("Content not found: " + contentId);
    }

    private String getResourceString(String pathFromResourcesRoot) {
        // Reads a classpath resource as text. No network is involved.
        return getStringFromInputStream(getClass().getClassLoader().getResourceAsStream(pathFromResourcesRoot));
    }

    /**
     * Joins lines with no separator, so line breaks are dropped. An IOException is printed and the
     * text read so far is returned. Closing the reader in finally also closes the wrapped stream.
     * A null stream makes the InputStreamReader constructor throw NullPointerException, and
     * nothing here catches it.
     */
    private static String getStringFromInputStream(InputStream stream) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            br = new BufferedReader(new InputStreamReader(stream));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Text that is not valid JSON yields an empty JSONObject instead of an error.
     */
    private JSONObject getJSONObject(String pathFromResourcesRoot){
        JSONObject json;
        String jsonString = getResourceString(pathFromResourcesRoot);
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            json = new JSONObject();
        }
        return json;
    }

}
