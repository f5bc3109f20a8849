/*
 * Converts a movie screen's id pair into domain ids and asks MovieBillboardService for that film
 * in that cinema. When the returned Single succeeds, the Film is mapped into a MovieItem for
 * display.
 */
package com.meltenex.epinews.application.services.moviebillboard.movie;

import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;
import com.meltenex.epinews.api.domain.moviebillboard.Film;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import io.reactivex.Single;

public class GetMovie {

  private MovieBillboardService movieBillboardService;

  public GetMovie(MovieBillboardService movieBillboardService) {
    this.movieBillboardService = movieBillboardService;
  }

  public Single<MovieItem> execute(MovieItem.MovieId id) {
    CinemaId cinemaId = new CinemaId(id.getCinemaId());
    Film.FilmId movieId = new Film.FilmId(id.getMovieId());

    return movieBillboardService.getMovie(movieId, cinemaId)
        .map(this::mapToViewModel);
  }

  private MovieItem mapToViewModel(Film film) {
    MovieItem.Builder movieItemBuilder = new MovieItem.Builder()
        .setTitle(film.getTitle())
        .setImageUrl(film.getImageUrl())
        .setYouTubeUrl(film.getYouTubeUrl())
        .setDescription(film.getDescription())
        ;

    // Only the first listed director is kept. With no directors, the item's director stays null,
    // and MovieActivity then hides the director line.
    if(film.getDirectors().size() > 0){
      movieItemBuilder.setDirector(film.getDirectors().get(0).getName());
    }

    StringBuilder builder = new StringBuilder();

    // Sessions are joined with " | " between neighbours and none after the last one. Sessions A
    // and B give "A | B", and an empty list gives an empty string.
    for (int i = 0; i < film.getSessions().size(); i++) {
      builder.append(film.getSessions().get(i));
      if(i < film.getSessions().size() - 1 ) builder.append(" | ");
    }

    movieItemBuilder.setSessions(builder.toString());

    // build throws IllegalStateException for a null or empty title. Thrown inside map, that
    // exception becomes an error of the Single returned by execute.
    return movieItemBuilder.build();

  }
}
