package com.meltenex.epinews.application.services.moviebillboard.movies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the films of one cinema and forwards them to the bound screen.
 */
public class MovieListPresenter {

    private GetMovies getMovies;
    private MovieListScreen screen;
    private Disposable disposable;

    public MovieListPresenter(GetMovies getMovies) {
        this.getMovies = getMovies;
    }

    public void bind(MovieListScreen screen, String cinemaId) {
        this.screen = screen;
        // Work runs on the io scheduler and results are delivered on the main thread, because
        // showMovies touches views. The screen has no error view, so a failed load leaves it as
        // it is.
        disposable = getMovies.execute(cinemaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(movieListItems -> showMovies(movieListItems), throwable -> {});
    }

    private void showMovies(List<MovieListItem> movies) {
        screen.showMovies(movies);
    }

    /**
     * Only valid after bind, since disposable is assigned there.
     */
    public void unbind() {
        disposable.dispose();
    }
}
