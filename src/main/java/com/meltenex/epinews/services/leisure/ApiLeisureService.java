/*
 * Turns the blocking leisure API calls into RxJava Singles that run when subscribed. It maps a
 * numeric leisure section id to a business or event category. Detail lookups reuse the list calls:
 * they fetch the whole list, stream its items, and keep the first whose id matches ignoring case.
 * The available service list is built from the configured service names, with labels read from
 * string resources through the context.
 */
package com.meltenex.epinews.services.leisure;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.api.domain.business.BusinessService;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;

import java.util.List;

public class ApiLeisureService implements LeisureService {

    /**
     * Used only to read the localized service labels in getAvailableServices.
     */
    private Context context;
    /**
     * Its service names decide which entries getAvailableServices reports.
     */
    private Configuration configuration;

    public ApiLeisureService(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    @Override
    public Single<List<Business>> getBusiness(int leisureSectionId, Location location) {
        // The category and coordinates are resolved when the Single is built, not on subscribe. A
        // null location therefore throws at call time instead of reaching subscribers through
        // onError.
        BusinessService.Type type = getBusinessType(leisureSectionId);

        GeoLocation geoLocation = new GeoLocation(location.getLatitude(), location.getLongitude());
        return Single.create(singleEmitter -> {
            // Only InvalidDataException is logged here before being routed to onError. Anything
            // else thrown inside create still reaches the subscriber as an error through
            // Single.create's own handling.
            try {
                singleEmitter.onSuccess(ApiService.getInstance().business().getBusiness(type, geoLocation));
            } catch (InvalidDataException e) {
                Log.e("BUSSINES_ERROR", e.getLocalizedMessage());
                singleEmitter.onError(e);
            }
        });
    }

    @Override
    public Single<List<Event>> getEvents(int leisureSectionId) {
        EventsService.Type type = getEventType(leisureSectionId);

        // Unlike getBusiness, nothing is caught or logged. Exceptions from the events call reach
        // subscribers through Single.create's own error path.
        return Single.create(singleEmitter -> singleEmitter.onSuccess(ApiService.getInstance().events().getEvents(type)));

    }

    @Override
    public Single<Business> getBusinessDetail(int leisureSectionId, Location location, String businessId) {
        // firstElement gives an empty Maybe when nothing matches, and toSingle then fails with
        // NoSuchElementException. Example: for ids "A1" and "b2" and businessId "B2", the second
        // business is emitted.
        return getBusiness(leisureSectionId, location)
                .flatMapObservable(Observable::fromIterable)
                .filter(business -> isEqualsBusiness(business, businessId))
                .firstElement()
                .toSingle();
    }

    @Override
    public Single<Event> getEventDetail(int leisureSectionId, String eventId) {
        // This is the same lookup as getBusinessDetail, over the events of the mapped category.
        // With no match it ends in NoSuchElementException.
        return getEvents(leisureSectionId)
                .flatMapObservable(Observable::fromIterable)
                .filter(event -> isEqualsEvent(event, eventId))
                .firstElement()
                .toSingle();
    }

    @Override
    public Single<List<Service>> getAvailableServices() {
        // The checks run in a fixed order, so the result lists services in this order however the
        // configured names are arranged. Each check calls configuration.getServices() anew.
        return Observable.create((ObservableOnSubscribe<Service>) observableEmitter -> {
            if (configuration.getServices().contains("TRAFFIC")) {
                observableEmitter.onNext(new Service(Service.Type.TRAFFIC, context.getString(R.string.service_traffic)));
            }
            if (configuration.getServices().contains("EVENTS")) {
                observableEmitter.onNext(new Service(Service.Type.EVENTS, context.getString(R.string.service_events)));
            }
            if (configuration.getServices().contains("BUSINESS")) {
                observableEmitter.onNext(new Service(Service.Type.BUSINESS, context.getString(R.string.service_business)));
            }
            if (configuration.getServices().contains("GUIDE_TV")) {
                observableEmitter.onNext(new Service(Service.Type.GUIDE_TV, context.getString(R.string.service_guide_tv)));
            }
            if (configuration.getServices().contains("IN_LIVE")) {
                observableEmitter.onNext(new Service(Service.Type.IN_LIVE, context.getString(R.string.service_in_live)));
            }
            if (configuration.getServices().contains("BILLBOARD")) {
                observableEmitter.onNext(new Service(Service.Type.BILLBOARD, context.getString(R.string.service_billboard)));
            }

            // Completing lets toList emit the collected list. When no name matches, it emits an
            // empty list rather than failing.
            observableEmitter.onComplete();
        }).toList();
    }

    private boolean isEqualsBusiness(Business business, String id) {
        // Ids are compared ignoring case, so "ab" matches "AB".
        return business.getId().equalsIgnoreCase(id);
    }

    private boolean isEqualsEvent(Event event, String id) {
        return event.getId().equalsIgnoreCase(id);
    }

    private BusinessService.Type getBusinessType(int leisureSectionId) {

        BusinessService.Type type;

        // Only section ids 2 to 5 pick specific categories, so id 4 gives PIZZA. Every other
        // value, including 0, 1 and negatives, falls back to restaurants.
        switch (leisureSectionId) {
            case 2:
                type = BusinessService.Type.PUBS_AND_DISCO;
                break;
            case 3:
                type = BusinessService.Type.GYM_AND_SPA;
                break;
            case 4:
                type = BusinessService.Type.PIZZA;
                break;
            case 5:
                type = BusinessService.Type.HOTELS;
                break;
            default:
                type = BusinessService.Type.RESTAURANTS;
                break;
        }

        return type;

    }

    private EventsService.Type getEventType(int leisureSectionId) {
        EventsService.Type type;

        // Uses the same section ids as getBusinessType but maps them to event kinds, so section 3
        // means gym and spa for businesses but concerts for events. Any id outside 2 to 5 gives
        // projections.
        switch (leisureSectionId) {
            case 2:
                type = EventsService.Type.THEATRE;
                break;
            case 3:
                type = EventsService.Type.CONCERTS;
                break;
            case 4:
                type = EventsService.Type.MORE_CULTURE;
                break;
            case 5:
                type = EventsService.Type.PARTIES;
                break;
            default:
                type = EventsService.Type.PROJECTIONS;
                break;
        }

        return type;
    }

}
