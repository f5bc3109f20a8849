/*
 * Holds one portal's settings, built once by StaticConfigurationFactory from resources. Every
 * field is set only in the constructor and there are no setters, but the lists are kept as the
 * references passed in. GeoLocation holds the default map point, and Section holds the id and name
 * pairs for the home group. getLatestNewsId returns a fixed constant instead of a stored field.
 */
package com.meltenex.epinews.support.config;

import com.meltenex.epinews.api.ApiConfiguration;

import java.util.List;

public class Configuration {

    private int opinionSectionId;
    private String abbrev;
    private boolean plus;
    private List<Section> homeGroupSections;
    private List<String> services;
    private SiteType type;
    private int homeSectionId;
    private List<String> leisure;
    private GeoLocation defaultGeolocation;
    private ApiConfiguration apiConfiguration;
    private String portalLang;
    private boolean isCrashlyticsEnabled;

    /**
     * StaticConfigurationFactory picks the constant by name from "TYPE_" + the portal_type
     * resource, so that resource must be "A" or "B".
     */
    public enum SiteType {
        TYPE_A,
        TYPE_B
    }

    /**
     * The parameter order differs from the field order: type, home id, plus and abbrev come first,
     * and opinionSectionId comes near the end. Callers that pass arguments by position must follow
     * this signature.
     */
    public Configuration(SiteType type, int homeSectionId, boolean plus, String abbrev,
                         List<Section> homeGroupSections, ApiConfiguration apiConfiguration,
                         GeoLocation defaultGeolocation, List<String> services, List<String> leisure,
                         int opinionSectionId, String portalLang, boolean isCrashlyticsEnabled) {
        this.type = type;
        this.plus = plus;
        this.homeSectionId = homeSectionId;
        this.abbrev = abbrev;
        this.homeGroupSections = homeGroupSections;
        this.apiConfiguration = apiConfiguration;
        this.defaultGeolocation = defaultGeolocation;
        this.services = services;
        this.leisure = leisure;
        this.opinionSectionId = opinionSectionId;
        this.portalLang = portalLang;
        this.isCrashlyticsEnabled = isCrashlyticsEnabled;
    }

    public int getOpinionSectionId() {
        return opinionSectionId;
    }

    public String getAbbrev() {
        return abbrev;
    }

    public boolean isPlus() {
        return plus;
    }

    public List<Section> getHomeGroupSections() {
        return homeGroupSections;
    }

    public List<String> getServices() {
        return services;
    }

    public GeoLocation getDefaultGeolocation() {
        return defaultGeolocation;
    }

    public int getHomeSectionId() {
        return homeSectionId;
    }

    public List<String> getLeisure() {
        return leisure;
    }

    public ApiConfiguration getApiConfiguration() {
        return apiConfiguration;
    }

    public SiteType getType() {
        return type;
    }

    public boolean isCrashlyticsEnabled() {
        return isCrashlyticsEnabled;
    }

    public String getPortalLang() {
        return portalLang;
    }

    /**
     * Uses boxed Doubles, so a caller could pass null. The factory always supplies parsed numbers.
     */
    public static class GeoLocation {
        private Double latitude;
        private Double longitude;

        public GeoLocation(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }

    /**
     * Each instance comes from one "id#name" entry of the portal_home_group array.
     */
    public static class Section {
        private int id;
        private String name;

        public Section(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * This is a fixed value, not read from resources. It differs from 99999, the subscriber
     * section, which DfpAdsManager never shows ads in.
     */
    public int getLatestNewsId() {
        return 99998;
    }
}
