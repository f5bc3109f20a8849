/*
 * Loads one page of events and turns them into list items sorted by distance from the user. The
 * location is used only for distances, because the event query takes just the page. A current fix
 * is stored in the location field for the mapping step. If the fix fails, the field is cleared and
 * the default location keeps the chain going, so every item then has an unknown distance and the
 * order stays as given.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.location.Location;

import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Comparator;
import java.util.List;

class GetLeisureListEvents implements GetLeisureList {
    private final LeisureService service;
    private final LocationManager locationManager;
    private Location location;

    public GetLeisureListEvents(LeisureService service, LocationManager locationManager) {
        this.service = service;
        this.locationManager = locationManager;
    }

    @Override
    public Single<List<LeisureItem>> execute(int page) {
        // observeOn moves the event request, the mapping and the sort onto the IO scheduler.
        return locationManager.getCurrentLocation()
                .observeOn(Schedulers.io())
                .doOnSuccess(location -> this.location = location)
                .onErrorReturn(error -> getDefaultLocation())
                .flatMap(location -> service.getEvents(page))
                .flatMapObservable(Observable::fromIterable)
                .map(event -> mapToViewModel(event, this.location))
                .sorted(orderByDistance())
                .toList();
    }

    /**
     * Clears the stored fix so that events are mapped without a distance.
     */
    private Location getDefaultLocation() {
        location = null;
        return locationManager.getDefaultLocation();
    }

    private LeisureItem mapToViewModel(Event event, Location location) {
        return LeisureItem.make(event, location);
    }

    private Comparator<LeisureItem> orderByDistance() {
        return (i1, i2) -> i1.getDistance() - i2.getDistance();
    }
}
