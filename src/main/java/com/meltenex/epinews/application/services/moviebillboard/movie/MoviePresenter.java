package com.meltenex.epinews.application.services.moviebillboard.movie;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MoviePresenter {
  private GetMovie getMovie;
  private MovieScreen screen;
  private Disposable disposable;

  public MoviePresenter(GetMovie getMovie) {
    this.getMovie = getMovie;
  }

  public void bind(MovieScreen movieScreen, MovieItem.MovieId movieId) {
    this.screen = movieScreen;
    // The fetch runs on an io thread, and loadMovie or showError is called on the main thread.
    // The error consumer is left empty, since showError has already run.
    disposable = getMovie.execute(movieId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnSuccess(movieScreen::loadMovie)
        .doOnError(movieScreen::showError)
        .subscribe(movieItem -> {}, throwable -> {});
  }

  /**
   * Only valid after bind, since disposable is assigned there.
   */
  public void unbind() {
    disposable.dispose();
  }
}
