/*
 * Reads the app's portal resources in a single pass and assembles the ApiConfiguration and the
 * Configuration that holds it. Nothing is cached, so each call to make rereads the resources and
 * builds new objects. Any missing resource, or any value that fails number or enum parsing, throws
 * out of make; there is no fallback.
 */
package com.meltenex.epinews.support.config;

import android.content.Context;
import android.content.res.Resources;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.ApiConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StaticConfigurationFactory {
    public static Configuration make(Context context) {
        Resources resources = context.getResources();

        // Double.valueOf throws NumberFormatException unless the latitude and longitude strings
        // are numeric.
        Configuration.GeoLocation defaultGeolocation = new Configuration.GeoLocation(
                Double.valueOf(resources.getString(R.string.portal_latitude)),
                Double.valueOf(resources.getString(R.string.portal_longitude))
        );

        List<Configuration.Section> sections = new ArrayList<>();
        for (String section : resources.getStringArray(R.array.portal_home_group)) {
            // Example: "12#Deportes" gives id 12 and name "Deportes". An entry without "#" throws
            // ArrayIndexOutOfBoundsException at index 1, and in "a#b#c" only "b" is kept as the
            // name.
            String[] sectionAndId = section.split("#");
            int id = Integer.valueOf(sectionAndId[0]);
            String name = sectionAndId[1];
            sections.add(new Configuration.Section(id, name));
        }

        // Arrays.asList returns fixed-size lists, so add or remove on getServices() or
        // getLeisure() throws UnsupportedOperationException.
        List<String> services = Arrays.asList(resources.getStringArray(R.array.available_services));
        List<String> leisure = Arrays.asList(resources.getStringArray(R.array.available_leisure));

        int opinionSectionId = resources.getInteger(R.integer.portal_opinion_section_id);
        boolean plus = resources.getBoolean(R.bool.portal_plus);
        String abbrev = resources.getString(R.string.portal_abbrev);
        // platform_source must spell an ApiConfiguration.SourceType constant exactly, or valueOf
        // throws IllegalArgumentException.
        ApiConfiguration.SourceType sourceType = ApiConfiguration.SourceType.valueOf(resources.getString(R.string.platform_source));
        boolean isCrashlyticsEnabled = resources.getBoolean(R.bool.crashlytics_enabled);
        String portalLang = resources.getString(R.string.portal_lang);

        // portal_home_section_id is read here and again for Configuration, so both objects get the
        // same home id.
        ApiConfiguration apiConfiguration = new ApiConfiguration(
                resources.getInteger(R.integer.portal_id),
                resources.getString(R.string.portal_media),
                abbrev,
                resources.getString(R.string.portal_base_url),
                resources.getString(R.string.services_base_url),
                resources.getString(R.string.portal_api_rest_base_url),
                resources.getString(R.string.portal_contents_base_url),
                resources.getString(R.string.portal_account_base_url),
                resources.getString(R.string.portal_community_base_url),
                resources.getString(R.string.portal_cinema_film_covers_base_url),
                resources.getInteger(R.integer.portal_home_section_id),
                resources.getString(R.string.portal_auth),
                sourceType
        );

        Configuration configuration = new Configuration(
                Configuration.SiteType.valueOf("TYPE_" + resources.getString(R.string.portal_type)),
                resources.getInteger(R.integer.portal_home_section_id),
                plus,
                abbrev,
                sections,
                apiConfiguration,
                defaultGeolocation,
                services,
                leisure,
                opinionSectionId,
                portalLang,
                isCrashlyticsEnabled
        );

        return configuration;
    }
}
