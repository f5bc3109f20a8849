/*
 * Fills MovieListActivity's injected fields from two providers. injectMembers asks each provider
 * for a value on every call and assigns the presenter and user manager fields directly, which
 * works because those fields are package-private. The static inject methods set one field each.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieListActivity_MembersInjector implements MembersInjector<MovieListActivity> {
	private final Provider<MovieListPresenter> presenterProvider;

	private final Provider<UserManager> userManagerProvider;

	public MovieListActivity_MembersInjector(Provider<MovieListPresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
		this.presenterProvider = presenterProvider;
		this.userManagerProvider = userManagerProvider;
	}

	public static MembersInjector<MovieListActivity> create(Provider<MovieListPresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
		return new MovieListActivity_MembersInjector(presenterProvider, userManagerProvider);
	}

	@Override
	public void injectMembers(MovieListActivity instance) {
		// A null activity fails at once with a NullPointerException, before any field is written.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
		instance.userManager = userManagerProvider.get();
	}

	public static void injectPresenter(MovieListActivity instance, Provider<MovieListPresenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}

	public static void injectUserManager(MovieListActivity instance, Provider<UserManager> userManagerProvider) {
		instance.userManager = userManagerProvider.get();
	}
}
