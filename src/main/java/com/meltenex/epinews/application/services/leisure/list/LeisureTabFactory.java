/*
 * Builds the tab list for the leisure screen from the category names that the app configuration
 * enables. The business type and every other type each check their own five categories in a fixed
 * order. Each enabled category becomes a tab with a localized title, the requested type, and
 * normal and selected icon resources. Categories the configuration does not list are skipped, so
 * the result may be empty.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.content.Context;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.config.Configuration;

import java.util.ArrayList;
import java.util.List;

public class LeisureTabFactory {

    /**
     * The constant names are the exact strings tested against configuration.getLeisure(), so
     * renaming a constant drops its tab unless the configuration changes with it.
     */
    enum Leisure {
        LEISURE_BUSINESS_RESTAURANTS,
        LEISURE_BUSINESS_PUBS,
        LEISURE_BUSINESS_GYMS,
        LEISURE_BUSINESS_PIZZAS,
        LEISURE_BUSINESS_HOTELS,
        LEISURE_EVENTS_PROJECTIONS,
        LEISURE_EVENTS_THEATER,
        LEISURE_EVENTS_CONCERTS,
        LEISURE_EVENTS_CULTURE,
        LEISURE_EVENTS_PARTY;
    }

    private Configuration configuration;
    private Context context;

    public LeisureTabFactory(Configuration configuration, Context context){
        this.configuration = configuration;
        this.context = context;
    }

    /**
     * Example: if the configuration lists LEISURE_BUSINESS_HOTELS and LEISURE_BUSINESS_PUBS, a
     * BUSINESS call returns two tabs, pubs then hotels, following the check order below and not
     * the configuration's order. Any type other than BUSINESS takes the events branch.
     */
    public List<LeisureTabItems> make(LeisureListFragment.Type type){
        if(type == LeisureListFragment.Type.BUSINESS){
            ArrayList<LeisureTabItems> tabs = new ArrayList<>();
            // Each check calls getLeisure() again and tests the result for the constant's name.
            if(configuration.getLeisure().contains(Leisure.LEISURE_BUSINESS_RESTAURANTS.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_restaurants), type, R.drawable.ic_tab_restaurants, R.drawable.ic_tab_restaurants_selected));
            if(configuration.getLeisure().contains(Leisure.LEISURE_BUSINESS_PUBS.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_pubs), type, R.drawable.ic_tab_pubs, R.drawable.ic_tab_pubs_selected));
            if(configuration.getLeisure().contains(Leisure.LEISURE_BUSINESS_GYMS.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_gyms), type, R.drawable.ic_tab_gyms, R.drawable.ic_tab_gyms_selected));
            if(configuration.getLeisure().contains(Leisure.LEISURE_BUSINESS_PIZZAS.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_pizzas), type, R.drawable.ic_tab_pizzas, R.drawable.ic_tab_pizzas_selected));
            if(configuration.getLeisure().contains(Leisure.LEISURE_BUSINESS_HOTELS.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_hotels), type, R.drawable.ic_tab_hotels, R.drawable.ic_tab_hotels_selected));

            return tabs;
        }
        else{
            // Same pattern as the business branch, using the five event categories and their own
            // strings and icons.
            ArrayList<LeisureTabItems> tabs = new ArrayList<>();
            if(configuration.getLeisure().contains(Leisure.LEISURE_EVENTS_PROJECTIONS.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_projections), type, R.drawable.ic_tab_projections, R.drawable.ic_tab_projections_selected));
            if(configuration.getLeisure().contains(Leisure.LEISURE_EVENTS_THEATER.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_theater), type, R.drawable.ic_tab_theater, R.drawable.ic_tab_theater_selected));
            if(configuration.getLeisure().contains(Leisure.LEISURE_EVENTS_CONCERTS.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_concerts), type, R.drawable.ic_tab_concerts, R.drawable.ic_tab_concerts_selected));
            if(configuration.getLeisure().contains(Leisure.LEISURE_EVENTS_CULTURE.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_culture), type, R.drawable.ic_tab_culture, R.drawable.ic_tab_culture_selected));
            if(configuration.getLeisure().contains(Leisure.LEISURE_EVENTS_PARTY.name()))
                tabs.add(new LeisureTabItems(context.getString(R.string.leisure_party), type, R.drawable.ic_tab_party, R.drawable.ic_tab_party_selected));
            return tabs;
        }
    }
}
