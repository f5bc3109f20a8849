/*
 * Callbacks through which MoviePresenter delivers the loaded movie or an error to the view.
 */
package com.meltenex.epinews.application.services.moviebillboard.movie;

public interface MovieScreen {
  void loadMovie(MovieItem movieItem);

  void showError(Throwable exception);
}
