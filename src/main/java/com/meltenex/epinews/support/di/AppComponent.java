/*
 * Declares the Dagger component that connects AppModule's bindings to the app's activities and
 * fragments. A caller takes a built component and calls the inject overload that matches the
 * screen, passing the screen itself. Dagger then fills that screen's injectable members from the
 * module's @Provides methods. Neither the component nor any provider method in AppModule has a
 * scope, so each injection builds new objects. The one exception is the UserManager, which
 * AppModule holds in a field.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.article.ArticleActivity;
import com.meltenex.epinews.application.article.ArticleFragment;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.news.NewsFragment;
import com.meltenex.epinews.application.sections.SectionsFragment;
import com.meltenex.epinews.application.services.ServicesFragment;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListFragment;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.traffic.TrafficFragment;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.application.user.profile.ProfileActivity;

import dagger.Component;

/**
 * AppModule is the only binding source, so any type a target needs must be provided there or be
 * constructible by Dagger on its own.
 */
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Each overload takes the concrete screen class. Dagger picks the overload by static type, so
     * passing a superclass reference would not inject the subclass's own fields.
     */
    void inject(MainActivity target);
    void inject(ArticleActivity target);
    void inject(ArticleFragment target);
    void inject(NewsActivity target);
    void inject(NewsFragment target);
    void inject(SectionsFragment target);
    void inject(ServicesFragment target);

    //Leisure services
    void inject(LeisureDetailActivity target);
    void inject(LeisureListActivity target);
    void inject(LeisureListFragment target);

    void inject(LiveActivity target);

    //Billboard movie services
    void inject(CinemaListActivity target);
    void inject(CinemaListFragment target);
    void inject(MovieActivity target);
    void inject(MovieListActivity target);

    //Traffic services
    void inject(TrafficActivity target);
    void inject(TrafficFragment target);

    void inject(TVGuideActivity target);
    void inject(LoginActivity target);
    void inject(ProfileActivity target);
}
