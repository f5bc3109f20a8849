/*
 * Models a listed event with a location, built only through the nested builder because the
 * constructor is private. Dates, schedule and price are kept as plain strings with no parsing. The
 * builder mutates one Event through chained setters, and build() requires an id, a name and a
 * place with an address; every other field may stay null.
 */
package com.meltenex.epinews.api.domain.events;

public class Event {

    private String id;
    private String name;
    private String category;
    private Place place;
    private String description;
    private String dateStart;
    private String dateEnd;
    private String schedule;
    private String imageUrl;
    private String price;

    /**
     * Private so instances come only from Builder, which, as a nested class, can set the fields
     * directly.
     */
    private Event() {

    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() { return category; }

    public Place getPlace() {
        return place;
    }

    public String getDescription() { return description; }

    public String getDateStart() { return dateStart; }

    public String getDateEnd() { return dateEnd; }

    public String getSchedule() { return schedule; }

    public String getImageUrl() { return imageUrl; }

    public String getPrice() {
        return price; }

    public static class Builder {

        private Event event;

        public Builder() {
            event = new Event();
        }

        public Event build() {
            // Only null is rejected here; an empty id or name passes.
            if (this.event.id == null) throw new IllegalStateException("Event Id not found");
            if (this.event.name == null) throw new IllegalStateException("Event name not found");
            // The place must exist and carry an address; a Place from Place.Builder already
            // guarantees the address, but one made with Place's public constructor starts with
            // none and fails here.
            if (this.event.place == null || this.event.place.getAddress() == null) throw new IllegalStateException("Address not found");
            return this.event;
        }

        public Builder setId(String id) {
            this.event.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.event.name = name;
            return this;
        }

        public Builder setPlace(Place place) {
            this.event.place = place;
            return this;
        }

        public Builder setDateStart(String dateStart) {
            this.event.dateStart = dateStart;
            return this;
        }

        public Builder setDateEnd(String dateEnd) {
            this.event.dateEnd = dateEnd;
            return this;
        }

        public Builder setPrice(String price) {
            this.event.price = price;
            return this;
        }

        public Builder setSchedule(String schedule) {
            this.event.schedule = schedule;
            return this;
        }

        public Builder setDescription(String description) {
            this.event.description = description;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.event.imageUrl = imageUrl;
            return this;
        }
        public Builder setCategory(String category) {
            this.event.category = category;
            return this;
        }

    }
}
