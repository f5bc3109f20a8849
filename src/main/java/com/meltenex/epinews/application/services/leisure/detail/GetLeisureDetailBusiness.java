/*
 * Loads a business detail for the leisure screen, pairing the service query with the device
 * position. execute drives the whole chain. The location field carries the real position from the
 * location step to the final mapping. The private helpers wrap the service call and the view-model
 * factory.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import android.location.Location;

import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class GetLeisureDetailBusiness implements GetLeisureDetail {
    private final LeisureService service;
    private final LocationManager locationManager;
    private Location location;

    public GetLeisureDetailBusiness(LeisureService service, LocationManager locationManager) {
        this.service = service;
        this.locationManager = locationManager;
    }

    @Override
    public Single<LeisureDetailItem> execute(int category, String id) {
        // If the current location fails, getDefaultLocation clears the field and supplies a
        // fallback position, so the service is still queried with one. The mapping then reads the
        // null field rather than the lambda argument, so the item gets no distance.
        return locationManager.getCurrentLocation()
                .observeOn(Schedulers.io())
                .doOnSuccess((location) -> this.location = location)
                .onErrorReturn(error -> getDefaultLocation())
                .flatMap(location -> getBusinessWithLocation(category, location, id))
                .map(business -> mapToViewModel(business, this.location));
    }


    private Location getDefaultLocation() {
        this.location = null;
        return locationManager.getDefaultLocation();
    }

    private Single<Business> getBusinessWithLocation(int category, Location location, String id) {
        return service.getBusinessDetail(category, location, id);
    }

    private LeisureDetailItem mapToViewModel(Business business, Location location) {
        return LeisureDetailItem.make(business, location);
    }

}
