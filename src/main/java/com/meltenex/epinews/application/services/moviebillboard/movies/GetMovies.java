/*
 * Turns the films that a MovieBillboardService returns for one cinema into MovieListItem view
 * models for the movie list. execute wraps the id in a CinemaId and flattens the single list into
 * a stream of films. It maps each film through toViewModel and gathers the results back into one
 * list in the same order. An empty film list gives an empty list, and a service error passes
 * through to the subscriber.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;
import com.meltenex.epinews.api.domain.moviebillboard.Film;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class GetMovies {

    private MovieBillboardService movieBillboardService;

    public GetMovies(MovieBillboardService movieBillboardService) {
        this.movieBillboardService = movieBillboardService;
    }

    public Single<List<MovieListItem>> execute(String cinemaId) {
        return movieBillboardService.getMovies(new CinemaId(cinemaId))
                .flatMapObservable(Observable::fromIterable)
                .map(this::toViewModel)
                .toList();
    }

    private MovieListItem toViewModel(Film film) {

        // Stays empty when the film has no directors or the lookup throws, so the adapter shows no
        // director label for it.
        String directorName = "";
        try {
            directorName = film.getDirectors().get(0).getName();
        } catch (Exception e) {
            // No need to report. Do nothing
        }
        // Joins each session's string form with " | ", e.g. three sessions A, B, C give "A | B |
        // C"; a film with no sessions gives an empty string.
        StringBuilder hoursSb = new StringBuilder();
        for (int i = 0; i < film.getSessions().size(); i++) {
            hoursSb.append(film.getSessions().get(i));
            if (i < film.getSessions().size() - 1) {
                hoursSb.append(" | ");
            }
        }

        return new MovieListItem(
                new MovieListItem.MovieId(film.getFilmId().getId()),
                film.getTitle(),
                film.getImageUrl(),
                directorName,
                film.getDescription(),
                hoursSb.toString()
        );
    }
}
