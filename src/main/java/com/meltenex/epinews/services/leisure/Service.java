package com.meltenex.epinews.services.leisure;

/**
 * One available service, as listed in the drawer and the services grid.
 */
public class Service {

    public enum Type {
        TRAFFIC, EVENTS, BUSINESS, GUIDE_TV, IN_LIVE, BILLBOARD
    }

    private Type type;
    private String name;

    public Service(Type type, String name) {
        this.type = type;
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
