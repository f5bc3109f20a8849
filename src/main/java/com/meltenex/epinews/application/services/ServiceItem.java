/*
 * Holds one services-grid cell, with no setters: its kind, its label and its drawable resource id.
 */
package com.meltenex.epinews.application.services;

class ServiceItem {

    private Type type;
    private String name;
    /**
     * A drawable resource id, which the adapter passes to ImageView.setImageResource.
     */
    private int image;

    public ServiceItem(Type type, String name, int image) {
        this.type = type;
        this.name = name;
        this.image = image;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public enum Type {
        WEATHER, TRAFFIC, EVENTS, BUSINESS, GUIDE_TV, IN_LIVE, BILLBOARD
    }
}
