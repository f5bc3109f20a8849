/*
 * Declares the leisure operations as RxJava Singles: business and event lists per numeric leisure
 * section, single-item lookups by string id, and the services the app offers. Business queries
 * also take the device location.
 */
package com.meltenex.epinews.services.leisure;

import android.location.Location;

import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.api.domain.events.Event;

import io.reactivex.Single;

import java.util.List;

public interface LeisureService {

    Single<List<Business>> getBusiness(int leisureSectionId, Location location);
    Single<List<Event>> getEvents(int leisureSectionId);
    Single<Business> getBusinessDetail(int leisureSectionId, Location location, String id);
    Single<Event> getEventDetail(int leisureSectionId, String id);
    Single<List<Service>> getAvailableServices();

}
