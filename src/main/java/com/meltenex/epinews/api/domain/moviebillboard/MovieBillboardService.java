/*
 * Declares the cinema billboard lookups: list cinemas, find one by id, list a cinema's films and
 * find one film within a cinema, each failing with checked data or network exceptions.
 */
package com.meltenex.epinews.api.domain.moviebillboard;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

import java.util.List;

public interface MovieBillboardService {

    public List<Cinema> getCinemas() throws InvalidDataException, NetworkException;

    public Cinema findCinemaBy(CinemaId cinemaId) throws InvalidDataException, NetworkException;

    public List<Film> getCinemaFilms(CinemaId cinemaId) throws InvalidDataException, NetworkException;

    public Film findFilmBy(Film.FilmId filmId, CinemaId cinemaId) throws InvalidDataException, NetworkException;

}
