/*
 * Process-wide entry point to the API. setupInstance builds one ServicesManager from an
 * ApiConfiguration and stores it in a static instance. Each accessor then returns the matching
 * domain service from that manager. setupInstance must run before getInstance is used.
 */
package com.meltenex.epinews.api;

import com.meltenex.epinews.api.domain.business.BusinessService;
import com.meltenex.epinews.api.domain.config.AppConfigService;
import com.meltenex.epinews.api.domain.content.ContentService;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.api.domain.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.api.domain.section.SectionService;
import com.meltenex.epinews.api.domain.traffic.TrafficService;
import com.meltenex.epinews.api.domain.user.UserService;
import com.meltenex.epinews.api.support.ServicesManager;

/**
 * Accesso a los servicios de la API
 **/
public class ApiService {

    private ServicesManager servicesManager;
    /**
     * Stays null until setupInstance is called, so getInstance returns null before that; nothing
     * here creates an instance lazily.
     */
    private static ApiService instance;

    public static ApiService getInstance() {
        return instance;
    }

    /**
     * Each call replaces the stored instance with a new one, so references obtained earlier keep
     * the old ServicesManager and configuration.
     */
    public static ApiService setupInstance(ApiConfiguration configuration) {
        instance = new ApiService();
        instance.servicesManager = new ServicesManager(configuration);
        return instance;
    }

    /**
     * This and every accessor below only delegate to servicesManager, which setupInstance sets
     * before returning.
     */
    public SectionService section() {
        return servicesManager.getSectionService();
    }

    public ContentService content() {
        return servicesManager.getContentService();
    }

    public UserService user() {
        return servicesManager.getUserService();
    }

    public MovieBillboardService movieBillBoard() {
        return servicesManager.getMovieBillboardService();
    }

    public BusinessService business() {
        return servicesManager.getBusinessService();
    }

    public EventsService events() {
        return servicesManager.getEventsServices();
    }

    public TrafficService traffic() {
        return servicesManager.getTrafficService();
    }

    public AppConfigService config() {
        return servicesManager.getAppConfigService();
    }
}
