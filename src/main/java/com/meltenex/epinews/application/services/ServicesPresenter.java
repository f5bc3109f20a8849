package com.meltenex.epinews.application.services;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ServicesPresenter {

    private ServicesScreen screen;
    private GetServices getServices;
    private Disposable disposable;

    public ServicesPresenter(GetServices getServices) {
        this.getServices = getServices;
    }

    /**
     * Loads on the io scheduler and delivers to screen.showServices on the main thread. The grid
     * has no error view, so a failed load leaves it empty.
     */
    public void bind(ServicesScreen screen) {
        this.screen = screen;
        disposable = getServices.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(screen::showServices, throwable -> {});
    }

    /**
     * Must follow bind, since disposable is only set there.
     */
    public void unbind() {
        disposable.dispose();
    }
}
