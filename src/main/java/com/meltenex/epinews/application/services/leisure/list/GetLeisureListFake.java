/*
 * Serves a locally built page of businesses instead of calling a service, with some page numbers
 * set aside for empty and failing results. The current location is stored in a field before the
 * page is built, so the mapping step can measure each business against it. There is no fallback
 * location and no sorting, so a location failure ends the chain with that error, and items keep
 * their build order.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.location.Location;
import android.util.Log;

import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.api.domain.common.Address;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class GetLeisureListFake implements GetLeisureList {
    private final LocationManager locationManager;
    private Location location;

    public GetLeisureListFake(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public Single<List<LeisureItem>> execute(int page) {
        return locationManager.getCurrentLocation()
                .flatMap(location -> {
                    // Must be set before the page is emitted, because the map step below reads
                    // this field.
                    this.location = location;
                    return getBusiness(page, location);
                })
                .flatMapObservable(Observable::fromIterable)
                .map(business -> mapToViewModel(business, this.location))
                .toList();
    }

    private void showTest() {
            Log.e("", "");
    }

    private LeisureItem mapToViewModel(Business business) {
        return LeisureItem.make(business);
    }

    private LeisureItem mapToViewModel(Business business, Location location) {
        return LeisureItem.make(business, location);
    }

    /**
     * Latitude and longitude each fall in [-5, 35): nextDouble gives [0, 1), which is scaled by 40
     * and shifted down by 5. For example, 0.25 gives 5.0.
     */
    private GeoLocation getRandomGeoLocation() {
        Random r = new Random();
        double latitude = -5 + 40 * r.nextDouble();
        double longitude = -5 + 40 * r.nextDouble();
        return new GeoLocation(latitude, longitude);
    }


    /**
     * Always builds two businesses, with ids "110" and "111", each at a random coordinate. The
     * page number then only picks the outcome.
     */
    private Single<List<Business>> getBusiness(int page, Location location) {
        return Single.create(emitter -> {
            List<Business> businessesTest = new ArrayList<Business>();
            for (int i = 0; i < 2; i++) {
                Business businessTest = new Business.Builder()
                        .setId("11" + i)
                        .setName("Nombre de evento " + i)
                        .setDescription("Descrition")
                        .setImageUrl("https://picsum.photos/100/50?image=" + i + "50")
                        .setAddress(new Address.Builder().setCity("Aviles").setStreet("Calle de la pradera").setGeoLocation(getRandomGeoLocation()).setNumber("333").build())
                        .build();
                businessesTest.add(businessTest);
            }

            // Page 3 succeeds with an empty list, page 4 fails with NetworkException and page 5
            // fails with InvalidDataException. Every other page, including 0 and negative pages,
            // gets the two businesses.
            if (page==3) {
                emitter.onSuccess(new ArrayList<>());
            } else if (page==4) {
                emitter.onError(new NetworkException("No connection"));
            } else if (page==5) {
                emitter.onError(new InvalidDataException("Invalid data"));
            } else {
                emitter.onSuccess(businessesTest);
            }

        });
    }
}
