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
     * Loads on the io scheduler and delivers to screen.showServices on the main thread. Only a
     * success handler is given.
     */
    public void bind(ServicesScreen screen) {
        this.screen = screen;
        disposable = getServices.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(screen::showServices);
    }

    /**
     * Must follow bind, since disposable is only set there.
     */
    public void unbind() {
        disposable.dispose();
    }
}
