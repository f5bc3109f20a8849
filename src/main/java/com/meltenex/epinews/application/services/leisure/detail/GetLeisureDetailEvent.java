/*
 * Loads an event detail by category and id, using the device position only to work out the
 * distance shown. The location field bridges the location step and the final mapping, which builds
 * the view model from the event.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import android.location.Location;

import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class GetLeisureDetailEvent implements GetLeisureDetail {
    private final LeisureService service;
    private final LocationManager locationManager;
    private Location location;

    public GetLeisureDetailEvent(LeisureService service, LocationManager locationManager) {
        this.service = service;
        this.locationManager = locationManager;
    }

    @Override
    public Single<LeisureDetailItem> execute(int category, String id) {
        // The position is fetched but never passed to getEventDetail. On a location error the
        // field is cleared, so the request proceeds unchanged while the mapped item ends up with
        // no distance.
        return locationManager.getCurrentLocation()
                .observeOn(Schedulers.io())
                .doOnSuccess((location) -> this.location = location)
                .onErrorReturn(error -> getDefaultLocation())
                .flatMap(location -> service.getEventDetail(category, id))
                .map(event -> mapToViewModel(event, this.location));
    }

    private Location getDefaultLocation() {
        this.location = null;
        return locationManager.getDefaultLocation();
    }

    private LeisureDetailItem mapToViewModel(Event event, Location location) {
        return LeisureDetailItem.make(event, location);
    }
}
