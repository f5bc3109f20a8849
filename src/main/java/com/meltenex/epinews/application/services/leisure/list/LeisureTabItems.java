/*
 * Holds one leisure tab: its display title, the list type it belongs to, and the drawable resource
 * ids for the normal and selected icon states. Values are set only in the constructor and read
 * through getters.
 */
package com.meltenex.epinews.application.services.leisure.list;

public class LeisureTabItems {

    private String name;
    private int icon;
    private int iconSelected;
    private LeisureListFragment.Type type;

    /**
     * The type argument comes before the two icon ids, unlike the order of the fields.
     */
    public LeisureTabItems(String name, LeisureListFragment.Type type, int icon, int iconSelected){
        this.name = name;
        this.icon = icon;
        this.iconSelected = iconSelected;
        this.type = type;
    }

    public String getName(){
        return this.name;
    }
    public LeisureListFragment.Type getType(){
        return this.type;
    }
    public int getIcon(){
        return this.icon;
    }
    public int getIconSelected(){
        return this.iconSelected;
    }
}
