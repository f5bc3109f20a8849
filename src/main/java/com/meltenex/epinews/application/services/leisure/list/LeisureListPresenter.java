/*
 * Loads leisure items for a category id and routes the outcome to a bound LeisureListScreen. The
 * fragment type picks a business or an events fetcher, and both get the same service and location
 * manager. Work runs on the io scheduler and results arrive on the Android main thread. bind must
 * come before loadLeisureList, and unbind disposes the stored subscription.
 */
package com.meltenex.epinews.application.services.leisure.list;

import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LeisureListPresenter {

    private LeisureService leisureService;
    private LocationManager locationManager;
    private Disposable disposable;
    private GetLeisureList getLeisure;
    private LeisureListScreen screen;

    public LeisureListPresenter(LocationManager locationManager, LeisureService leisureService) {
        this.locationManager = locationManager;
        this.leisureService = leisureService;
    }

    public void bind(LeisureListScreen screen) {
        this.screen = screen;
    }

    public void loadLeisureList(LeisureListFragment.Type type, int id) {

        // Any type other than BUSINESS, null included, takes the events fetcher.
        if(type == LeisureListFragment.Type.BUSINESS) {
            getLeisure = new GetLeisureListBusiness(leisureService, locationManager);
        } else {
            getLeisure = new GetLeisureListEvents(leisureService, locationManager);
        }

        // Each call overwrites disposable, so unbind disposes only the subscription from the most
        // recent load.
        disposable = getLeisure.execute(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(leisureItems -> {
                    // An empty list is shown as a data error, the same way as a failure that is
                    // not network related.
                    if (leisureItems.isEmpty()) {
                        screen.showDataError();
                    } else {
                        screen.showLeisure(leisureItems);
                    }
                }, throwable -> {
                    showException(throwable);
                });
    }

    private void showException(Throwable throwable) {
        // Only NetworkException selects the network message; every other throwable gets the data
        // message.
        if (throwable instanceof NetworkException) {
            screen.showNetworkError();
        } else {
            screen.showDataError();
        }
    }

    public void unbind() {
        // Covers unbind before any load, when no subscription exists yet.
        if(disposable != null)
            disposable.dispose();
    }

    public void clickInItem(LeisureItem item) {
        screen.navigateToLeisureDetail(item);
    }
}
