/*
 * Implements the movie billboard service over HTTP for two backend path layouts, chosen by the
 * configured source type: legacy, with portal-specific JSON file paths, and bbnx. Each method
 * builds a URL, fetches the text with HttpManager and hands it to one of the legacy parsers. Film
 * lookups need both the cinema list response, which holds film details, and the single-cinema
 * response, which holds session times, so they make two requests per call. findFilmBy reuses
 * getCinemaFilms and filters its result.
 */
package com.meltenex.epinews.api.infrastructure.moviebillboard;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;
import com.meltenex.epinews.api.domain.moviebillboard.Film;
import com.meltenex.epinews.api.domain.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.api.support.HttpManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyMovieBillboardService implements MovieBillboardService {

    /**
     * Legacy paths take the portal id (list) or the cinema id (single cinema) through
     * String.format.
     */
    private static String CINEMAS_URL = "/ocio/cine/salas/cines_%s.json";
    private static String CINEMA_URL = "/ocio/cine/local_%s.json";

    /**
     * bbnx paths: the list path takes no argument and the sessions path takes the cinema id.
     */
    private static String CINEMAS_URL_BBNX = "/leisure/billboard";
    private static String CINEMA_URL_BBNX = "/leisure/billboard/%s/sessions";

    private ApiConfiguration config;
    private HttpManager httpManager;

    public ApiLegacyMovieBillboardService(ApiConfiguration config, HttpManager httpManager) {
        this.config = config;
        this.httpManager = httpManager;
    }

    @Override
    public List<Cinema> getCinemas() throws InvalidDataException, NetworkException {
        ApiLegacyCinemaListParser parser = new ApiLegacyCinemaListParser();

        String getCinemasUrl = buildGetCinemasUrl();

        String responseCinemas = httpManager.get(getCinemasUrl);

        List<Cinema> cinemas;
        try {
            // Only a malformed response or a missing "cine" array fails the call; individual bad
            // cinemas are left out of the list.
            cinemas = parser.parse(responseCinemas);
        } catch (JSONException e) {
            throw new InvalidDataException(e.getLocalizedMessage());
        }

        return cinemas;
    }

    private String buildGetCinemasUrl() {
        String servicesBaseUrl = config.getServicesBaseUrl();
        // Any source type other than legacy gets the bbnx path.
        return (config.getSourceType() == ApiConfiguration.SourceType.legacy) ?
                servicesBaseUrl + String.format(CINEMAS_URL, config.getPortalId()) :
                servicesBaseUrl + CINEMAS_URL_BBNX;
    }

    @Override
    public Cinema findCinemaBy(CinemaId cinemaId) throws InvalidDataException, NetworkException {

        String getCinemaUrl = buildFindCinemaBy(cinemaId.getId());

        String cinemaResponse = httpManager.get(getCinemaUrl);

        ApiLegacyCinemaParser parser = new ApiLegacyCinemaParser();
        // Parse failures surface as the unchecked IllegalStateException, not as
        // InvalidDataException.
        return parser.parse(cinemaResponse);
    }

    private String buildFindCinemaBy(String cinemaId) {
        String servicesBaseUrl = config.getServicesBaseUrl();
        return (config.getSourceType() == ApiConfiguration.SourceType.legacy) ?
                servicesBaseUrl + String.format(CINEMA_URL, cinemaId) :
                servicesBaseUrl + String.format(CINEMA_URL_BBNX, cinemaId);
    }

    @Override
    public List<Film> getCinemaFilms(CinemaId cinemaId) throws InvalidDataException, NetworkException {

        // The list response is fetched first and the cinema response second, so a network error on
        // either ends the call before any parsing.
        String getCinemasUrl = buildGetCinemasUrl();
        String getCinemasResponse = httpManager.get(getCinemasUrl);
        String getCinemaUrl = buildFindCinemaBy(cinemaId.getId());
        String getCinemaResponse = httpManager.get(getCinemaUrl);

        try {
            ApiLegacyCinemaFilmsParser parser = new ApiLegacyCinemaFilmsParser(this.config);
            // Both texts are parsed into JSONObject here, so invalid JSON in either one becomes
            // InvalidDataException.
            return parser.parse(cinemaId, new JSONObject(getCinemasResponse), new JSONObject(getCinemaResponse));

        } catch (JSONException e) {
            throw new InvalidDataException(e.getLocalizedMessage());
        }

    }

    @Override
    public Film findFilmBy(Film.FilmId filmId, CinemaId cinemaId) throws InvalidDataException, NetworkException {
        // Fetches every film of the cinema, with its sessions, and returns the first whose FilmId
        // equals the requested one.
        List<Film> filmList = getCinemaFilms(cinemaId);
        for (Film film: filmList) {
            if (film.getFilmId().equals(filmId))
                return film;
        }
        throw new InvalidDataException("Film " + filmId.getId() + " not found in cinema: " + cinemaId.getId());
    }
}
