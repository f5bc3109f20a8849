/*
 * Declares the movie billboard contract as RxJava Singles: all cinemas, one cinema by id, the
 * films a cinema shows, and one film. Fetching one film needs both the film id and the cinema id.
 */
package com.meltenex.epinews.services.moviebillboard;

import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;
import com.meltenex.epinews.api.domain.moviebillboard.Film;

import io.reactivex.Single;

import java.util.List;

public interface MovieBillboardService {

    Single<List<Cinema>> getCinemas();
    Single<Cinema> getCinema(CinemaId cinemaId);
    Single<List<Film>> getMovies(CinemaId cinemaId);
    Single<Film> getMovie(Film.FilmId filmId, CinemaId cinemaId);

}
