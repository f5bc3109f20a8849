/*
 * Sets TrafficActivity's package-private userManager field from a provider, calling get once per
 * injection. create builds an injector, and injectUserManager sets the field on a given activity
 * without one.
 */
package com.meltenex.epinews.application.services.traffic;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficActivity_MembersInjector implements MembersInjector<TrafficActivity> {
	private final Provider<UserManager> userManagerProvider;

	public TrafficActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
		this.userManagerProvider = userManagerProvider;
	}

	public static MembersInjector<TrafficActivity> create(Provider<UserManager> userManagerProvider) {
		return new TrafficActivity_MembersInjector(userManagerProvider);
	}

	@Override
	public void injectMembers(TrafficActivity instance) {
		// A null activity is rejected with a NullPointerException before any field is written.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.userManager = userManagerProvider.get();
	}

	public static void injectUserManager(TrafficActivity instance, Provider<UserManager> userManagerProvider) {
		instance.userManager = userManagerProvider.get();
	}
}
