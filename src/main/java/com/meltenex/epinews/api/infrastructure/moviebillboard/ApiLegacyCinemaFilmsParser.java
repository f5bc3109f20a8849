/*
 * Builds the list of films shown at one cinema from two JSON documents. The cinema list response
 * holds each cinema's film codes under "cine" and film details under "peliculas", and the
 * single-cinema response holds session times under "cine.horarios". parse stores both documents in
 * fields, checks that the cinema exists, reads its film codes and calls getFilm for each one.
 * getFilm parses the film with ApiLegacyFilmParser and then adds that cinema's sessions. Because
 * getFilm reads the stored fields, it works only after parse has set them.
 */
package com.meltenex.epinews.api.infrastructure.moviebillboard;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;
import com.meltenex.epinews.api.domain.moviebillboard.Film;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyCinemaFilmsParser {

    /**
     * Full cinema list response, read by getFilm to look up the "peliculas" map.
     */
    private JSONObject jsonCinemas;
    /**
     * Single-cinema response, read by getFilmWithSessions for "cine.horarios".
     */
    private JSONObject jsonCinema;

    private ApiConfiguration configuration;

    public ApiLegacyCinemaFilmsParser(ApiConfiguration configuration) {
        this.configuration = configuration;
    }

    List<Film> parse(CinemaId cinemaId, JSONObject cinemas, JSONObject cinema)
            throws InvalidDataException, JSONException {

        this.jsonCinemas = cinemas;
        this.jsonCinema = cinema;
        Cinema cinemaFound = null;

        // The cinemas object is turned back into text and parsed again. Entries that fail to parse
        // are dropped there, so such a cinema is reported as not found below. When several entries
        // match the id, the last one wins.
        List<Cinema> cinemaList = new ApiLegacyCinemaListParser().parse(cinemas.toString());
        for (Cinema c: cinemaList) {
            if (c.getCinemaId().getId().equals(cinemaId.getId())) {
                cinemaFound = c;
            }
        }

        if (cinemaFound == null)
            throw new InvalidDataException("Cinema not found: " + cinemaId.getId());

        JSONArray filmsArray = getFilmList(cinemaFound, cinemas);

        List<Film> films = new ArrayList<>();
        // A film whose code is not a string, or whose details are missing or incomplete, is
        // skipped. The result can therefore be shorter than the code array, or empty.
        for (int i = 0; i < filmsArray.length(); i++) {
            try {
                String filmId = filmsArray.getString(i);
                films.add(getFilm(filmId));
            } catch (IllegalStateException | JSONException e) {
                // Film not found or incomplete
            }
        }
        return films;
    }

    private Film getFilmWithSessions(Film film)
            throws IllegalStateException, InvalidDataException, JSONException {

        Film.Builder builder = new Film.Builder(film);

        // A missing "cine" or "horarios" throws JSONException, which getFilm catches before
        // returning the film without sessions.
        JSONArray sessions = jsonCinema.getJSONObject("cine").getJSONArray("horarios");

        for (int i = 0; i < sessions.length(); i++) {
            JSONObject jsonSession = sessions.getJSONObject(i);
            String filmId = jsonSession.getString("pelicula");
            if (filmId.equals(film.getFilmId().getId())) {
                // Times come as digits with no separator, so "2230" becomes "22" + ":" + "30" =
                // "22:30". A value shorter than two characters throws
                // StringIndexOutOfBoundsException, and then every session for this film is
                // discarded.
                String session = jsonSession.getString("hora");
                StringBuilder sessionParsedBuilder = new StringBuilder();
                sessionParsedBuilder.append(session.substring(0, 2));
                sessionParsedBuilder.append(":");
                sessionParsedBuilder.append(session.substring(2, session.length()));
                builder.addSession(sessionParsedBuilder.toString());
            }
        }

        return builder.build();
    }

    private JSONArray getFilmList(Cinema cinema, JSONObject cinemas) throws InvalidDataException {
        CinemaId cinemaId = cinema.getCinemaId();
        JSONArray codPeliculas = null;
        try {
            JSONArray cine = cinemas.getJSONArray("cine");
            for (int i = 0; i < cine.length(); i++) {
                // optString gives an empty string for entries without "codigo", so those never
                // match a real id. When several entries match, the codes of the last one are used.
                if (cine.getJSONObject(i).optString("codigo").equals(cinemaId.getId())) {
                    codPeliculas = cine.getJSONObject(i).getJSONArray("codPeliculas");
                }
            }
        } catch (JSONException e) {
            // A JSON error leaves codPeliculas null, so it is reported through the
            // InvalidDataException below.
            e.printStackTrace();
        }

        if (codPeliculas == null)
            throw new InvalidDataException("Films not found for cinema: " + cinemaId.getId());

        return codPeliculas;
    }

    public Film getFilm(String filmId) {

        Film film;

        try {
            JSONObject jsonObject = jsonCinemas.getJSONObject("peliculas").getJSONObject(filmId);
            ApiLegacyFilmParser parser = new ApiLegacyFilmParser(this.configuration);
            film = parser.parse(jsonObject);

        } catch (JSONException e) {
            // Both failures become IllegalStateException, which parse catches so that it skips
            // this film.
            throw new IllegalStateException(e.getLocalizedMessage());
        } catch (InvalidDataException e) {
            throw new IllegalStateException(e.getLocalizedMessage());
        }

        try {
            // Adding sessions is best effort: any failure returns the film as parsed, with no
            // sessions.
            return getFilmWithSessions(film);
        } catch (IllegalStateException | InvalidDataException | JSONException | StringIndexOutOfBoundsException e) {
            return film;
        }
    }

}
