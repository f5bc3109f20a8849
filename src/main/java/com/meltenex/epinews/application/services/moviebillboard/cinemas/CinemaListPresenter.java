package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads cinemas on the io scheduler and delivers them to the bound screen.
 */
public class CinemaListPresenter {

    private GetCinemas getCinemas;

    private Disposable disposableCinemas;

    private CinemaListScreen screen;

    public CinemaListPresenter(GetCinemas getCinemas) {
        this.getCinemas = getCinemas;
    }

    public void bind(CinemaListScreen screen) {
        this.screen = screen;
    }

    public void loadCinemas() {
        // Delivery happens on the main thread. Each call replaces disposableCinemas, so unbind
        // disposes only the latest load. The screen has no error view, so a failed load leaves
        // the list as it is.
        disposableCinemas = getCinemas.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this.screen::showCinemas, throwable -> {});
    }

    public void unbind() {
        // Requires loadCinemas to have run first, otherwise disposableCinemas is null.
        this.disposableCinemas.dispose();
    }

}
