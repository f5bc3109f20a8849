/*
 * View contract the presenter uses to hand a loaded film list to the screen.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import java.util.List;

interface MovieListScreen {
    void showMovies(List<MovieListItem> movies);
}
