/*
 * Loads the cinema list for display, sorted nearest first. It looks up the current location,
 * fetches cinemas from MovieBillboardService, turns each into a CinemaItem using the location
 * field, and sorts the items by distance. That field is shared across calls: a successful lookup
 * stores the location and a failed one clears it.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import android.location.Location;

import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Comparator;
import java.util.List;

public class GetCinemas {

    private MovieBillboardService movieBillboardService;
    private final LocationManager locationManager;
    private Location location;

    public GetCinemas(
            MovieBillboardService movieBillboardService,
            LocationManager locationManager) {
        this.movieBillboardService = movieBillboardService;
        this.locationManager = locationManager;
    }

    public Single<List<CinemaItem>> execute() {
        // Only a location failure is replaced here; an error from getCinemas passes on to the
        // subscriber. The map step reads the field, not the flatMap parameter, so after a failure
        // every item has no distance.
        return locationManager.getCurrentLocation()
                .observeOn(Schedulers.io())
                .doOnSuccess(location -> this.location = location)
                .onErrorReturn(throwable -> getDefaultLocation())
                .flatMap(location -> movieBillboardService.getCinemas())
                .flatMapObservable(Observable::fromIterable)
                .map(cinema -> toViewModel(cinema, location))
                .sorted(orderByDistance())
                .toList();
    }

    // Clears the stored location so cinemas get no distance when the current one is unavailable
    private Location getDefaultLocation() {
        location = null;
        return locationManager.getDefaultLocation();
    }

    private CinemaItem toViewModel(Cinema cinema, Location currentLocation) {
        return new CinemaParser().parse(cinema, currentLocation);
    }

    private Comparator<CinemaItem> orderByDistance() {
        // Ascending by distance: comparing 1200 with 350 gives 850, which places the 350 item
        // first.
        return (item, item1) -> item.getDistance() - item1.getDistance();
    }
}
