/*
 * Coordinates the detail screen. bind stores the screen, and loadLeisure picks a loader for the
 * item type and subscribes to it. Results and failures are routed to the screen on the main
 * thread. The last loaded item is cached so clickPhoneIcon can read its telephone number. unbind
 * disposes the subscription from the most recent load.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LeisureDetailPresenter {
    private final LocationManager locationManager;
    private Disposable disposable;
    private LeisureDetailScreen screen;
    private LeisureService leisureService;
    private GetLeisureDetail getLeisureDetail;
    private LeisureDetailItem itemDetail;

    public LeisureDetailPresenter(LocationManager locationManager, LeisureService leisureService) {
        this.locationManager = locationManager;
        this.leisureService = leisureService;
    }

    public void bind(LeisureDetailScreen screen) {
        this.screen = screen;
    }

    public void loadLeisure(LeisureListFragment.Type type, int subtype, String id) {

        // BUSINESS and EVENTS each select their own loader. Both share the same service and
        // location manager.
        if (type == LeisureListFragment.Type.BUSINESS) {
            this.getLeisureDetail = new GetLeisureDetailBusiness(leisureService, locationManager);
        } else  if (type == LeisureListFragment.Type.EVENTS) {
            this.getLeisureDetail = new GetLeisureDetailEvent(leisureService, locationManager);
        }

        // Work is subscribed on the io scheduler and results are observed on the main thread, so
        // the screen callbacks can touch views.
        disposable = getLeisureDetail.execute(subtype, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::showLeisure, this::showException);
    }

    /**
     * The item is cached before rendering, so a fab tap sees the number of the item currently
     * shown.
     */
    private void showLeisure(LeisureDetailItem item) {
        this.itemDetail = item;
        screen.showLeisure(item);
    }

    /**
     * NetworkException maps to the network message; any other throwable maps to the data message.
     */
    private void showException(Throwable throwable) {
        if (throwable instanceof NetworkException) {
            screen.showNetworkError();
        } else {
            screen.showDataError();
        }
    }

    public void unbind() {
        disposable.dispose();
    }

    public void clickMap(String mapsUrl) {
        screen.openBrowser(mapsUrl);
    }

    public void clickPhoneIcon() {
        screen.openPhoneDialog(itemDetail.getTelephoneNumber());
    }


}
