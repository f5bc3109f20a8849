/*
 * Loads one page of businesses near the user and turns them into list items sorted by distance.
 * The device location is fetched first. On success it is kept in the location field so the later
 * mapping step can measure each business against it. On failure the field is cleared and the
 * default location is used for the query instead. Each business then becomes a LeisureItem, and
 * the page is sorted and collected back into one list.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.location.Location;

import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Comparator;
import java.util.List;

class GetLeisureListBusiness implements GetLeisureList {
    private final LeisureService service;
    private final LocationManager locationManager;
    private Location location;

    public GetLeisureListBusiness(LeisureService service, LocationManager locationManager) {
        this.service = service;
        this.locationManager = locationManager;
    }

    @Override
    public Single<List<LeisureItem>> execute(int page) {
        // doOnSuccess sits before onErrorReturn, so only a real fix is stored. With the fallback,
        // the mapping step sees a null location and every item gets an unknown distance.
        return locationManager.getCurrentLocation()
                .observeOn(Schedulers.io())
                .doOnSuccess(location -> this.location = location)
                .onErrorReturn(error -> getDefaultLocation())
                .flatMap(location -> getBusinessWithLocation(page, location))
                .flatMapObservable(Observable::fromIterable)
                .map(business -> mapToViewModel(business, this.location))
                .sorted(orderByDistance())
                .toList();
    }

    private Location getDefaultLocation() {
        location = null;
        return locationManager.getDefaultLocation();
    }

    private Single<List<Business>> getBusinessWithLocation(int page, Location location) {
        return service.getBusiness(page, location);
    }

    private LeisureItem mapToViewModel(Business business, Location location) {
        return LeisureItem.make(business, location);
    }

    private Comparator<LeisureItem> orderByDistance() {
        // Ascending by distance: for example, 1200, 300 and unknown (Integer.MAX_VALUE) come out
        // as 300, 1200, unknown.
        return (i1, i2) -> i1.getDistance() - i2.getDistance();
    }
}
