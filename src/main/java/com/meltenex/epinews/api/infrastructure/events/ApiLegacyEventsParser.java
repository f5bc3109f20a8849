/*
 * Turns a leisure events JSON document into Event objects filtered by category. Each entry of
 * lugares becomes an Address and a Place, shared by all of that place's eventos. Each event is
 * kept only when its category is in the group for the requested type; MORE_CULTURE keeps every
 * event. Names and descriptions go through the REST body parser, dates are rewritten day-first,
 * and blank optional fields become null. A missing lugares, eventos, precio or geolocalizacion
 * throws JSONException and aborts the whole parse.
 */
package com.meltenex.epinews.api.infrastructure.events;

import com.meltenex.epinews.api.domain.common.Address;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.api.domain.events.Place;
import com.meltenex.epinews.api.infrastructure.content.item.ApiRestLegacyContentBodyParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyEventsParser {

    /**
     * Category strings accepted for each filter type, in the alternative spellings the feed uses.
     * PARTIES also takes the sports categories.
     */
    private List<String> PROJECTIONS = Arrays.asList("Proyecciones Cine", "Projeccions Cine");
    private List<String> THEATRE = Arrays.asList("Teatro", "Teatre");
    private List<String> CONCERTS = Arrays.asList("Conciertos", "Concerts");
    private List<String> PARTIES = Arrays.asList("Fiestas", "Deportes", "Festes", "Essports", "Esports");

    public List<Event> parse(String jsonContent, EventsService.Type categoryToKeep) throws JSONException {
	JSONObject jsonData = new JSONObject(jsonContent);
	JSONArray jsonPlaces = jsonData.getJSONArray("lugares");

	List<Event> events = new ArrayList<>();
	for (int i = 0; i < jsonPlaces.length(); ++i) {
	    events.addAll(getEventOfPlace(jsonPlaces.getJSONObject(i), categoryToKeep));
	}
	return events;
    }

    private List<Event> getEventOfPlace(JSONObject jsonPlace, EventsService.Type filterCategory) throws JSONException {
	List<Event> events = new ArrayList<>();

	Address address = new Address.Builder().setStreet(jsonPlace.optString("direccion"))
		.setCity(jsonPlace.optString("poblacion")).setZipCode(jsonPlace.optString("cp"))
		.setGeoLocation(getGeoLocationFrom(jsonPlace)).build();

	// Built once per place, and the same instance is attached to every event under it.
	Place place = new Place.Builder().setId(jsonPlace.optString("idLugar"))
		.setName(jsonPlace.optString("nombre")).setTelephone(getTelephone(jsonPlace.optString("telefono")))
		.setAddress(address).build();

	JSONArray jsonEvents = jsonPlace.getJSONArray("eventos");
	for (int j = 0; j < jsonEvents.length(); ++j) {
	    JSONObject jsonEvent = jsonEvents.getJSONObject(j);

	    Event event = new Event.Builder().setId(jsonEvent.optString("idEvento"))
		    .setName(parseText(jsonEvent.optString("nombre"))).setCategory(jsonEvent.optString("categoria"))
		    .setDateStart(getDateFormat(jsonEvent.optString("fechaInicio")))
		    .setDateEnd(getDateFormat(jsonEvent.optString("fechaFinal")))
		    .setSchedule(jsonEvent.optString("horario")).setPrice(getPrice(jsonEvent))
		    .setDescription(parseText(jsonEvent.optString("descripcion"))).setImageUrl(getImageUrl(jsonEvent))
		    .setPlace(place).build();

	    // Exact, case-sensitive match on the category string. An event whose category is not in
	    // the list for the requested type is dropped.
	    if (filterCategory == EventsService.Type.PROJECTIONS && PROJECTIONS.contains(event.getCategory())) {
		events.add(event);
	    } else if (filterCategory == EventsService.Type.CONCERTS && CONCERTS.contains(event.getCategory())) {
		events.add(event);
	    } else if (filterCategory == EventsService.Type.THEATRE && THEATRE.contains(event.getCategory())) {
		events.add(event);
	    } else if (filterCategory == EventsService.Type.PARTIES && PARTIES.contains(event.getCategory())) {
		events.add(event);
	    } else if (filterCategory == EventsService.Type.MORE_CULTURE) {
		events.add(event);
	    }
	}
	return events;

    }

    /**
     * Rewrites yyyy-MM-dd as dd/MM/yyyy. An empty or unparseable value is returned unchanged.
     */
    private String getDateFormat(String date) {
	try {
	    SimpleDateFormat dateParserFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	    Date inputDate = dateParserFormat.parse(date);
	    SimpleDateFormat dateOutputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
	    return dateOutputFormat.format(inputDate);
	} catch (ParseException e) {
	    e.printStackTrace();
	    return date;
	}
    }

    private String parseText(String text) {
	// Empty text short-circuits to "". Otherwise the parsed paragraphs are joined by getText with
	// a blank line between them.
	if (text == null || text.equals(""))
	    return "";
	return new ApiRestLegacyContentBodyParser().parse(text).getText("\n\n");
    }

    private String getPrice(JSONObject jsonEvent) throws JSONException {
	// precio must be present, or JSONException is thrown; an empty valor gives null.
	JSONObject priceJSONObject = jsonEvent.getJSONObject("precio");
	String price = priceJSONObject.optString("valor");
	if (price != null && !price.isEmpty()) return price;
	return null;
    }

    private String getTelephone(String telephone) {
	if (telephone != null && !telephone.isEmpty()) return telephone;
	return null;
    }

    private String getImageUrl(JSONObject jsonEvent) {
	String foto = jsonEvent.optString("foto");
	// optString gives "" when foto is absent, so an absent or empty photo becomes null.
	return foto.length() == 0 ? null : foto;
    }

    private GeoLocation getGeoLocationFrom(JSONObject jsonPlace) throws JSONException {
	JSONObject jsonCoordinates = jsonPlace.getJSONObject("geolocalizacion");
	Double latitude = jsonCoordinates.getDouble("lat");
	Double longitude = jsonCoordinates.getDouble("lon");
	// Coordinates of 0,0 mean no location and give null. lat and lon must both be present and
	// numeric.
	if (latitude == 0 && longitude == 0) return null;
	return new GeoLocation(latitude, longitude);
    }

}
