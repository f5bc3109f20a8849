/*
 * Builds every domain service once, wiring each implementation to the same ApiConfiguration and a
 * single HttpManager, and hands them out through getters so callers depend only on the domain
 * interfaces. Nothing is created lazily: all eight services exist as soon as the constructor
 * returns, and each getter returns that same instance on every call.
 */
package com.meltenex.epinews.api.support;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.business.BusinessService;
import com.meltenex.epinews.api.domain.config.AppConfigService;
import com.meltenex.epinews.api.domain.content.ContentService;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.api.domain.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.api.domain.section.SectionService;
import com.meltenex.epinews.api.domain.traffic.TrafficService;
import com.meltenex.epinews.api.domain.user.UserService;
import com.meltenex.epinews.api.infrastructure.business.ApiLegacyBusinessService;
import com.meltenex.epinews.api.infrastructure.config.ApiAppConfigService;
import com.meltenex.epinews.api.infrastructure.content.ApiLegacyContentService;
import com.meltenex.epinews.api.infrastructure.events.ApiLegacyEventsService;
import com.meltenex.epinews.api.infrastructure.moviebillboard.ApiLegacyMovieBillboardService;
import com.meltenex.epinews.api.infrastructure.section.ApiLegacySectionService;
import com.meltenex.epinews.api.infrastructure.traffic.ApiLegacyTrafficService;
import com.meltenex.epinews.api.infrastructure.user.ApiLegacyUserService;

public class ServicesManager {
	/**
	 * These fields are assigned only in the constructor and never reassigned, so no getter returns
	 * null.
	 */
	private SectionService sectionService;
	private ContentService contentService;
	private UserService userService;
	private MovieBillboardService movieBillboardService;
	private BusinessService businessService;
	private EventsService eventsService;
	private TrafficService trafficService;
	private AppConfigService appConfigService;
	
	public ServicesManager(ApiConfiguration configuration) {
		// One HttpManager is shared by all services, so any state it keeps is common to every
		// request they make.
		HttpManager httpManager = new HttpManager();

		sectionService = new ApiLegacySectionService(configuration, httpManager);
		contentService = new ApiLegacyContentService(configuration, httpManager);
		userService = new ApiLegacyUserService(configuration, httpManager);
		movieBillboardService = new ApiLegacyMovieBillboardService(configuration, httpManager);
		businessService = new ApiLegacyBusinessService(configuration, httpManager);
		eventsService = new ApiLegacyEventsService(configuration, httpManager);
		trafficService = new ApiLegacyTrafficService(configuration, httpManager);
		// The config service is the only one not built from an ApiLegacy class.
		appConfigService = new ApiAppConfigService(configuration, httpManager);
	}
	
	public SectionService getSectionService() {
		return sectionService;
	}
	
	public ContentService getContentService() {
		return contentService;
	}
	
	public UserService getUserService() {
		return userService;
	}
	
	public MovieBillboardService getMovieBillboardService() {
		return movieBillboardService;
	}
	
	public BusinessService getBusinessService() {
		return businessService;
	}
	
	/**
	 * Despite the plural name getEventsServices, this returns the single events service.
	 */
	public EventsService getEventsServices() {
		return eventsService;
	}
	
	public TrafficService getTrafficService() {
		return trafficService;
	}
	
	public AppConfigService getAppConfigService() {
		return appConfigService;
	}
}
