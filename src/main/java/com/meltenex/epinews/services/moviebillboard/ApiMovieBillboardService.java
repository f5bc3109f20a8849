/*
 * Wraps each movie billboard API call in a Single that makes the blocking call only when
 * subscribed and emits its result. Nothing is caught here, so exceptions from the calls reach
 * subscribers as errors through Single.create. Work runs on the subscribing thread unless the
 * caller applies a scheduler.
 */
package com.meltenex.epinews.services.moviebillboard;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;
import com.meltenex.epinews.api.domain.moviebillboard.Film;

import io.reactivex.Single;

import java.util.List;

public class ApiMovieBillboardService implements MovieBillboardService {

    @Override
    public Single<List<Cinema>> getCinemas() {
        // If the API returns null, onSuccess signals a NullPointerException error instead of a
        // value, since RxJava 2 rejects null results.
        return Single.create(emitter -> emitter.onSuccess(ApiService.getInstance().movieBillBoard().getCinemas()));
    }

    @Override
    public Single<Cinema> getCinema(CinemaId cinemaId) {
        return Single.create(emitter -> emitter.onSuccess(ApiService.getInstance().movieBillBoard().findCinemaBy(cinemaId)));
    }

    @Override
    public Single<List<Film>> getMovies(CinemaId cinemaId) {
        return Single.create(emitter -> emitter.onSuccess(ApiService.getInstance().movieBillBoard().getCinemaFilms(cinemaId)));
    }

    @Override
    public Single<Film> getMovie(Film.FilmId filmId, CinemaId cinemaId) {
        return Single.create(emitter -> emitter.onSuccess(ApiService.getInstance().movieBillBoard().findFilmBy(filmId, cinemaId)));
    }
}
