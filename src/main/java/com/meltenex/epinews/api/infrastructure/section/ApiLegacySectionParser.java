/*
 * Turns a JSON array of section entries into the list of sections to show. parse reads the array
 * and hands each object to parseSection, which builds a Section and keeps it only when isVisible
 * is true and isHome is false. The key for numeric ids comes from the configured source type and
 * is fixed once, at construction.
 */
package com.meltenex.epinews.api.infrastructure.section;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.section.Section;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacySectionParser {

    private static final String KEY_URL = "url";
    private static final String KEY_SECTION_NAME = "nombre";
    private static final String KEY_VISIBLE = "visible";
    /**
     * This is an instance field rather than a constant because it depends on the configuration:
     * "id" for the legacy source and "nxId" for any other source.
     */
    private final String KEY_ID;

    private ApiConfiguration apiConfiguration;

    ApiLegacySectionParser(ApiConfiguration apiConfiguration) {
        this.apiConfiguration = apiConfiguration;
        KEY_ID = buildKeyId();
    }

    private String buildKeyId() {
        return apiConfiguration.getSourceType() == ApiConfiguration.SourceType.legacy ? "id" : "nxId";
    }


    public List<Section> parse(String response) throws InvalidDataException {
        JSONArray sectionsArray;
        List<Section> sections = new ArrayList<>();

        try {
            sectionsArray = new JSONArray(response);
        } catch (JSONException e) {
            throw new InvalidDataException("Service don't contains valid json");
        }

        // An entry that is not an object, or that lacks a required key, throws JSONException and
        // is skipped on its own; the rest of the array is still read.
        for (int i = 0; i < sectionsArray.length(); i++) {
            try {
                parseSection(sections, sectionsArray.getJSONObject(i));
            } catch (JSONException e) {
            }
        }

        // This is also reached when the array is valid but every entry was skipped or filtered
        // out, e.g. a response that holds only the home section.
        if (sections.size() == 0) {
            throw new InvalidDataException("Empty sections");
        }

        return sections;
    }

    /**
     * The two Section constructors take their arguments in different orders: name then URL, or id
     * then name.
     */
    private void parseSection(List<Section> sections, JSONObject jsonSection) throws JSONException {
        //Service returns each section with either a URL or an ID
        Section section = jsonSection.has(KEY_URL) ?
                new Section(jsonSection.getString(KEY_SECTION_NAME),
                        jsonSection.getString(KEY_URL)) :
                new Section(jsonSection.getInt(KEY_ID),
                        jsonSection.getString(KEY_SECTION_NAME));

        if (isVisible(jsonSection) && !isHome(jsonSection)) {
            sections.add(section);
        }
    }

    private boolean isHome(JSONObject jsonSection) throws JSONException {
        if (!jsonSection.has(KEY_ID)) {
            return false;
        }

        return jsonSection.getInt(KEY_ID) == apiConfiguration.getHomeId();
    }

    private boolean isVisible(JSONObject jsonSection) {
        try {
            return jsonSection.getBoolean(KEY_VISIBLE);
        } catch (JSONException e) {
            return false;
        }
    }
}
