/*
 * Loads traffic incidents from a TrafficService and turns each into a TrafficItem with display
 * text and coordinates. execute flattens the incident list, maps each incident through
 * mapToViewModel and gathers the results in order. It prints the stack trace of any error before
 * passing the error on. mapToViewModel builds its strings with the title-case helpers, a date
 * formatter and a coordinate copy. getFakeTrafficItems builds a fixed list of five items, each
 * filling a different subset of fields.
 */
package com.meltenex.epinews.application.services.traffic;

import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.traffic.Incident;
import com.meltenex.epinews.services.traffic.TrafficService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GetIncidents {

    private final TrafficService trafficService;

    public GetIncidents(TrafficService trafficService) {
        this.trafficService = trafficService;
    }

    public Single<List<TrafficItem>> execute() {
        return trafficService
                .getIncidents()
                .flatMapObservable(Observable::fromIterable)
                .map(this::mapToViewModel)
                .doOnError(Throwable::printStackTrace)
                .toList();
    }

    private TrafficItem mapToViewModel(Incident incident) {
        // Example: population "SAN MIGUEL", province "ASTURIAS" and cause "Obras En General" give
        // "San Miguel (Asturias) obras en general"; road "A-8" with kilometers 365.2 and 366 gives
        // "A-8 del Km 365.2 al 366".
        return new TrafficItem.Builder()
                .setDescription(firstLetterOfWordsUpperCase(incident.getPopulation()) + " (" + firstLetterOfWordsUpperCase(incident.getProvince()) + ") " + incident.getCause().toLowerCase())
                .setLocation(incident.getRoad() + " del Km " + incident.getStartKilometer() + " al " + incident.getEndKilometer())
                .setDirection("Sentido: " + incident.getSense().toLowerCase())
                .setDate(formatDate(incident.getDate()))
                .setGeolocation(convertGeoLocation(incident.getGeoLocation()))
                .build();
    }

    private String formatDate(Date date) {
        String pattern = "d/M/yyyy - HH:mm";
        // A new formatter on each call means no SimpleDateFormat, which isn't thread-safe, is
        // shared. Day and month print without padding, and hours print in 24-hour form with two
        // digits.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(date);
    }

    private TrafficItem.GeoLocation convertGeoLocation(GeoLocation geoLocation) {
        return new TrafficItem.GeoLocation(
                geoLocation.getLatitude(),
                geoLocation.getLongitude()
        );
    }

    private String firstLetterUpperCase(String string) {
        // An empty word is returned unchanged, because substring(0, 1) would throw on it.
        if (string.length() < 1) {
            return string;
        }
        // Upper-cases the first character and lower-cases the rest, e.g. "mADRID" becomes
        // "Madrid".
        String firstLetter = string.substring(0, 1).toUpperCase();
        String remainingLetters = string.substring(1).toLowerCase();
        return firstLetter + remainingLetters;
    }

    private String firstLetterOfWordsUpperCase(String string) {
        StringBuilder sb = new StringBuilder();
        // Splitting on single spaces keeps an empty string between repeated spaces, so "a  b"
        // becomes "A  B", while split drops trailing empty strings, so "a " becomes "A".
        String[] words = string.split(" ");
        for (int i = 0; i < words.length; ++i) {
            String word = words[i];
            sb.append(firstLetterUpperCase(word));
            if (i != words.length - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * The five items range from every text field set down to none set, and the first one carries
     * no geolocation.
     */
    private Single<List<TrafficItem>> getFakeTrafficItems() {
        TrafficItem.GeoLocation validLocation = new TrafficItem.GeoLocation(40.4243955, -3.7119721);
        List<TrafficItem> trafficItemList = new ArrayList<>();

        TrafficItem fullItem = new TrafficItem.Builder()
                .setDescription("Campumanes(Asturias) Obras en general")
                .setLocation("A-66 del Km. 56.1 al 55.0")
                .setDirection("Sentido: Asturias")
                .setDate("5/6/2018 - 8:52")
                .build();

        TrafficItem noDirectionItem = new TrafficItem.Builder()
                .setDescription("SanMiguel(Asturias) Obras en general")
                .setLocation("A-8 del km. 365.2")
                .setDate("5/6/2018 - 8:52")
                .setGeolocation(validLocation)
                .build();

        TrafficItem noLocationItem = new TrafficItem.Builder()
                .setDescription("SanMiguel(Asturias) Obras en general")
                .setDate("5/6/2018 - 8:52")
                .setGeolocation(validLocation)
                .build();

        TrafficItem noDirectionNoLocationItem = new TrafficItem.Builder()
                .setDescription("Torremocha del Jarama (Madrid)")
                .build();

        TrafficItem emptyItem = new TrafficItem.Builder().build();

        trafficItemList.add(fullItem);
        trafficItemList.add(noDirectionItem);
        trafficItemList.add(noLocationItem);
        trafficItemList.add(noDirectionNoLocationItem);
        trafficItemList.add(emptyItem);

        return Single.just(trafficItemList);
    }

}
