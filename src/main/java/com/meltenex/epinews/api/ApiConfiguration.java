/*
 * Holds the per-portal settings that ApiService.setupInstance passes to the ServicesManager it
 * creates. These are the portal identity, the base URL of each backend, a home id, an auth string
 * and the backend kind. Values are fixed at construction and exposed only through getters. Nothing
 * is validated, so nulls are stored exactly as given.
 */
package com.meltenex.epinews.api;

/**
 * Clase de configuración de API
 **/
public class ApiConfiguration {
    private int portalId;
    private String media;
    private String abbrev;

    private String portalUrl;

    private String servicesBaseUrl;
    private String apiRestBaseUrl;
    private String contentsBaseUrl;
    private String accountBaseUrl;
    private final String communityBaseUrl;
    private String cinemaFilmCoversBaseUrl;

    private int homeId;

    /**
     * Returned unchanged by getAuth; no encoding or formatting happens in this class.
     */
    private String auth;
    private SourceType sourceType;

    /**
     * Arguments are positional and nine of them are Strings, so swapping two URLs still compiles;
     * callers must keep this exact order.
     */
    public ApiConfiguration(int portalId, String media, String abbrev,
                            String portalUrl,
                            String servicesBaseUrl, String apiRestBaseUrl, String contentsBaseUrl, String accountBaseUrl, String communityBaseUrl,
                            String cinemaFilmCoversBaseUrl, int homeId,
                            String auth, SourceType sourceType) {
        this.portalId = portalId;
        this.media = media;
        this.abbrev = abbrev;
        this.portalUrl = portalUrl;
        this.servicesBaseUrl = servicesBaseUrl;
        this.apiRestBaseUrl = apiRestBaseUrl;
        this.contentsBaseUrl = contentsBaseUrl;
        this.accountBaseUrl = accountBaseUrl;
        this.communityBaseUrl = communityBaseUrl;
        this.cinemaFilmCoversBaseUrl = cinemaFilmCoversBaseUrl;
        this.homeId = homeId;
        this.auth = auth;
        this.sourceType = sourceType;
    }

    public int getPortalId() {
        return portalId;
    }

    public String getMedia() {
        return media;
    }

    public String getAbbrev() {
        return abbrev;
    }

    public String getPortalUrl() {
        return portalUrl;
    }

    public String getAuth() {
        return auth;
    }

    public String getContentsBaseUrl() {
        return contentsBaseUrl;
    }

    public String getAccountBaseUrl() {
        return accountBaseUrl;
    }

    public String getCommunityBaseUrl() {
        return communityBaseUrl;
    }

    public int getHomeId() {
        return homeId;
    }

    public String getApiRestBaseUrl() {
        return apiRestBaseUrl;
    }

    public String getCinemaFilmCoversBaseUrl() {
        return cinemaFilmCoversBaseUrl;
    }

    public String getServicesBaseUrl() {
        return servicesBaseUrl;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    /**
     * Kind of backend the portal uses; the constants are lowercase, so their name() strings are
     * lowercase too.
     */
    public enum SourceType {
        legacy, bbnx
    }
}
