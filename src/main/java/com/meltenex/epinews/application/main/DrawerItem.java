/*
 * An immutable drawer menu entry that pairs an id and a title with a type. The type tells the
 * click handler how to act. The optional extra data holds the address opened for URL items.
 */
package com.meltenex.epinews.application.main;

public class DrawerItem {
    /**
     * These ids are for SERVICE items. MainActivity's drawer click handler switches on them to
     * choose the activity to open, and any other id does nothing.
     */
    public static final int SERVICE_EVENTS = 1;
    public static final int SERVICE_BUSINESS = 2;
    public static final int SERVICE_GUIDE_TV = 3;
    public static final int SERVICE_IN_LIVE = 4;
    public static final int SERVICE_BILLBOARD = 5;
    public static final int SERVICE_TRAFFIC = 6;

    private int id;
    private String title;
    private DrawerType type;

    private String additionalData;

    public DrawerItem(int id, String title, DrawerType type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    /**
     * Use this overload for URL items, whose additionalData is parsed as the URI to view; with the
     * three-argument constructor it stays null.
     */
    public DrawerItem(int id, String title, DrawerType type, String additionalData) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.additionalData = additionalData;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public DrawerType getType() {
        return type;
    }

    public String getAdditionalData() {
        return additionalData;
    }


    enum DrawerType {
        SECTION, SERVICE, URL
    }

}
