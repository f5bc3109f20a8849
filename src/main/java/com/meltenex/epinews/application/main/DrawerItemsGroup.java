package com.meltenex.epinews.application.main;

import java.util.List;

/**
 * One titled group of drawer rows: the title becomes a header row above its items.
 */
public class DrawerItemsGroup {
    private String title;
    private List<DrawerItem> items;

    public DrawerItemsGroup(String title, List<DrawerItem> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<DrawerItem> getItems() {
        return items;
    }
}
