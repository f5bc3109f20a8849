/*
 * Builds the app's dependency graph from one AppModule and injects the activities and fragments
 * that ask for it. Builder collects the module, build() refuses to go on without it, and the
 * constructor runs initialize, which creates a chain of Provider and MembersInjector objects. Each
 * later link receives earlier ones as arguments, so configuration, services and managers feed the
 * presenters, and presenters plus the user manager feed the injectors. Every inject overload then
 * hands its target to the matching injector, which fills the target's members from those
 * providers. The wiring runs once per component, and no field is reassigned after initialize.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.article.ArticleActivity;
import com.meltenex.epinews.application.article.ArticleActivity_MembersInjector;
import com.meltenex.epinews.application.article.ArticleFragment;
import com.meltenex.epinews.application.article.ArticleFragmentPresenter;
import com.meltenex.epinews.application.article.ArticleFragment_MembersInjector;
import com.meltenex.epinews.application.article.ArticlePresenter;
import com.meltenex.epinews.application.main.LoadConfiguration;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.main.MainActivity_MembersInjector;
import com.meltenex.epinews.application.main.MainPresenter;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.news.NewsActivity_MembersInjector;
import com.meltenex.epinews.application.news.NewsFragment;
import com.meltenex.epinews.application.news.NewsFragment_MembersInjector;
import com.meltenex.epinews.application.news.NewsPresenter;
import com.meltenex.epinews.application.sections.SectionsFragment;
import com.meltenex.epinews.application.sections.SectionsFragment_MembersInjector;
import com.meltenex.epinews.application.sections.SectionsPresenter;
import com.meltenex.epinews.application.services.ServicesFragment;
import com.meltenex.epinews.application.services.ServicesFragment_MembersInjector;
import com.meltenex.epinews.application.services.ServicesPresenter;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity_MembersInjector;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailPresenter;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity_MembersInjector;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment_MembersInjector;
import com.meltenex.epinews.application.services.leisure.list.LeisureListPresenter;
import com.meltenex.epinews.application.services.leisure.list.LeisureTabFactory;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.live.LiveActivity_MembersInjector;
import com.meltenex.epinews.application.services.live.LivePresenter;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity_MembersInjector;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListFragment;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListFragment_MembersInjector;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListPresenter;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity_MembersInjector;
import com.meltenex.epinews.application.services.moviebillboard.movie.MoviePresenter;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity_MembersInjector;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListPresenter;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity_MembersInjector;
import com.meltenex.epinews.application.services.traffic.TrafficFragment;
import com.meltenex.epinews.application.services.traffic.TrafficFragmentPresenter;
import com.meltenex.epinews.application.services.traffic.TrafficFragment_MembersInjector;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity_MembersInjector;
import com.meltenex.epinews.application.services.tvguide.TVGuidePresenter;
import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.application.user.login.LoginActivity_MembersInjector;
import com.meltenex.epinews.application.user.login.LoginPresenter;
import com.meltenex.epinews.application.user.profile.ProfileActivity;
import com.meltenex.epinews.application.user.profile.ProfileActivity_MembersInjector;
import com.meltenex.epinews.application.user.profile.ProfilePresenter;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.services.traffic.TrafficService;
import com.meltenex.epinews.services.user.UserService;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.location.LocationManager;
import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Once built, the component only reads its fields, so one instance can serve every inject call for
 * its lifetime.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The most shared binding: ten others receive it, among them the leisure service, the location
   * manager, the leisure tab factory, the article fragment injector and the article, news, live,
   * TV guide, services and article fragment presenters.
   */
  private Provider<Configuration> configurationProvider;

  /**
   * Built on the configuration and reused by three presenters: main, leisure detail and leisure
   * list.
   */
  private Provider<LeisureService> leisureServiceProvider;

  private Provider<LoadConfiguration> loadConfigurationProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Needs only the module, yet thirteen member injectors take it, so almost every screen gets the
   * same user manager provider.
   */
  private Provider<UserManager> userManagerProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Shared by the article, sections, news and article fragment presenters; none of them wraps it
   * in anything else.
   */
  private Provider<ContentService> contentServiceProvider;

  private Provider<ArticlePresenter> articlePresenterProvider;

  private MembersInjector<ArticleActivity> articleActivityMembersInjector;

  private MembersInjector<NewsActivity> newsActivityMembersInjector;

  /**
   * Feeds both the login and profile presenters, so both screens reach users through the same
   * provider.
   */
  private Provider<UserService> userServiceServiceProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<ProfilePresenter> profilePresenterProvider;

  private MembersInjector<ProfileActivity> profileActivityMembersInjector;

  private Provider<LivePresenter> livePresenterProvider;

  private MembersInjector<LiveActivity> liveActivityMembersInjector;

  private Provider<TVGuidePresenter> tvGuidePresenterProvider;

  private MembersInjector<TVGuideActivity> tVGuideActivityMembersInjector;

  /**
   * Depends on the configuration and is in turn passed to the leisure detail, cinema list and
   * leisure list presenters.
   */
  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<LeisureDetailPresenter> leisureDetailPresenterProvider;

  private MembersInjector<LeisureDetailActivity> leisureDetailActivityMembersInjector;

  /**
   * Source for the movie list, movie and cinema list presenters.
   */
  private Provider<MovieBillboardService> movieBillboardServiceProvider;

  private Provider<MovieListPresenter> movieListPresenterProvider;

  private MembersInjector<MovieListActivity> movieListActivityMembersInjector;

  private Provider<MoviePresenter> moviePresenterProvider;

  private MembersInjector<MovieActivity> movieActivityMembersInjector;

  private MembersInjector<CinemaListActivity> cinemaListActivityMembersInjector;

  private MembersInjector<TrafficActivity> trafficActivityMembersInjector;

  private Provider<SectionsPresenter> sectionsPresenterProvider;

  private MembersInjector<SectionsFragment> sectionsFragmentMembersInjector;

  private Provider<NewsPresenter> newsPresenterProvider;

  private MembersInjector<NewsFragment> newsFragmentMembersInjector;

  private Provider<CinemaListPresenter> cinemaListPresenterProvider;

  private MembersInjector<CinemaListFragment> cinemaListFragmentMembersInjector;

  private Provider<ServicesPresenter> servicesPresenterProvider;

  private MembersInjector<ServicesFragment> servicesFragmentMembersInjector;

  private Provider<ArticleFragmentPresenter> articleFragmentPresenterProvider;

  /**
   * Only the article fragment injector takes this provider.
   */
  private Provider<ShareSocialNetwork> shareSocialNetworkProvider;

  private MembersInjector<ArticleFragment> articleFragmentMembersInjector;

  private Provider<LeisureListPresenter> leisureListPresenterProvider;

  private MembersInjector<LeisureListFragment> leisureListFragmentMembersInjector;

  /**
   * Only the leisure list activity injector takes this provider; it is built from the
   * configuration.
   */
  private Provider<LeisureTabFactory> leisureTabFactoryProvider;

  private MembersInjector<LeisureListActivity> leisureListActivityMembersInjector;

  private Provider<TrafficService> provideTrafficServiceProvider;

  /**
   * Despite the field name, this holds the TrafficFragmentPresenter provider, and only the traffic
   * fragment injector uses it.
   */
  private Provider<TrafficFragmentPresenter> trafficPresenterProvider;

  private MembersInjector<TrafficFragment> trafficFragmentMembersInjector;

  /**
   * Private, so the only path here is Builder.build(), which has already made sure appModule is
   * set before initialize reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers, for example DaggerAppComponent.builder().appModule(module).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each field is read the moment it is passed to a later create call, so a
   * provider must be assigned above every line that uses it, or that factory would receive null.
   * For example, mainPresenterProvider needs leisureServiceProvider, which in turn needs
   * configurationProvider, so those three assignments must keep this relative order.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Comes first because the leisure service just below and nine other bindings take it as an
    // argument.
    this.configurationProvider = AppModule_ConfigurationFactory.create(builder.appModule);
    this.leisureServiceProvider =
        AppModule_LeisureServiceFactory.create(builder.appModule, configurationProvider);
    this.loadConfigurationProvider = AppModule_LoadConfigurationFactory.create(builder.appModule);
    // The main presenter combines the leisure service with the load-configuration step, both
    // assigned just above.
    this.mainPresenterProvider =
        AppModule_MainPresenterFactory.create(
            builder.appModule, leisureServiceProvider, loadConfigurationProvider);
    this.userManagerProvider = AppModule_UserManagerFactory.create(builder.appModule);
    // The main activity gets its presenter and the shared user manager; nothing else is injected
    // into it.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(mainPresenterProvider, userManagerProvider);
    this.contentServiceProvider = AppModule_ContentServiceFactory.create(builder.appModule);
    this.articlePresenterProvider =
        AppModule_ArticlePresenterFactory.create(
            builder.appModule, configurationProvider, contentServiceProvider);
    this.articleActivityMembersInjector =
        ArticleActivity_MembersInjector.create(articlePresenterProvider, userManagerProvider);
    // The news activity receives only the user manager; the news presenter goes to NewsFragment
    // through its own injector further down.
    this.newsActivityMembersInjector =
        NewsActivity_MembersInjector.create(userManagerProvider);
    this.userServiceServiceProvider =
        AppModule_UserServiceServiceFactory.create(builder.appModule);
    this.loginPresenterProvider =
        AppModule_LoginPresenterFactory.create(builder.appModule, userServiceServiceProvider);
    // The login screen is injected with its presenter alone, with no user manager, unlike the
    // profile screen below.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider);
    this.profilePresenterProvider =
        AppModule_ProfilePresenterFactory.create(builder.appModule, userServiceServiceProvider);
    this.profileActivityMembersInjector =
        ProfileActivity_MembersInjector.create(profilePresenterProvider, userManagerProvider);
    this.livePresenterProvider =
        AppModule_LivePresenterFactory.create(builder.appModule, configurationProvider);
    this.liveActivityMembersInjector =
        LiveActivity_MembersInjector.create(livePresenterProvider, userManagerProvider);
    this.tvGuidePresenterProvider =
        AppModule_TvGuidePresenterFactory.create(builder.appModule, configurationProvider);
    this.tVGuideActivityMembersInjector =
        TVGuideActivity_MembersInjector.create(tvGuidePresenterProvider, userManagerProvider);
    // Must precede the three presenters that take it, and must follow configurationProvider, on
    // which it depends.
    this.provideLocationManagerProvider =
        AppModule_ProvideLocationManagerFactory.create(builder.appModule, configurationProvider);
    this.leisureDetailPresenterProvider =
        AppModule_LeisureDetailPresenterFactory.create(
            builder.appModule, provideLocationManagerProvider, leisureServiceProvider);
    // This injector takes the user manager before the presenter, the reverse of most injectors
    // here; keep that argument order if either binding changes.
    this.leisureDetailActivityMembersInjector =
        LeisureDetailActivity_MembersInjector.create(
            userManagerProvider, leisureDetailPresenterProvider);
    // Assigned before the movie list, movie and cinema list presenters, which all take it.
    this.movieBillboardServiceProvider =
        AppModule_MovieBillboardServiceFactory.create(builder.appModule);
    this.movieListPresenterProvider =
        AppModule_MovieListPresenterFactory.create(
            builder.appModule, movieBillboardServiceProvider);
    this.movieListActivityMembersInjector =
        MovieListActivity_MembersInjector.create(
            movieListPresenterProvider, userManagerProvider);
    this.moviePresenterProvider =
        AppModule_MoviePresenterFactory.create(builder.appModule, movieBillboardServiceProvider);
    this.movieActivityMembersInjector =
        MovieActivity_MembersInjector.create(userManagerProvider, moviePresenterProvider);
    // Like the traffic activity on the next assignment, the cinema list activity gets only the
    // user manager; its presenter is injected into CinemaListFragment instead.
    this.cinemaListActivityMembersInjector =
        CinemaListActivity_MembersInjector.create(userManagerProvider);
    this.trafficActivityMembersInjector =
        TrafficActivity_MembersInjector.create(userManagerProvider);
    this.sectionsPresenterProvider =
        AppModule_SectionsPresenterFactory.create(builder.appModule, contentServiceProvider);
    this.sectionsFragmentMembersInjector =
        SectionsFragment_MembersInjector.create(sectionsPresenterProvider);
    this.newsPresenterProvider =
        AppModule_NewsPresenterFactory.create(
            builder.appModule, configurationProvider, contentServiceProvider);
    this.newsFragmentMembersInjector =
        NewsFragment_MembersInjector.create(newsPresenterProvider, userManagerProvider);
    // The cinema list presenter mixes two sources, movie data and the location manager, so both
    // must already be set here.
    this.cinemaListPresenterProvider =
        AppModule_CinemaListPresenterFactory.create(
            builder.appModule, movieBillboardServiceProvider, provideLocationManagerProvider);
    this.cinemaListFragmentMembersInjector =
        CinemaListFragment_MembersInjector.create(cinemaListPresenterProvider);
    this.servicesPresenterProvider =
        AppModule_ServicesPresenterFactory.create(builder.appModule, configurationProvider);
    this.servicesFragmentMembersInjector =
        ServicesFragment_MembersInjector.create(servicesPresenterProvider);
    this.articleFragmentPresenterProvider =
        AppModule_ArticleFragmentPresenterFactory.create(
            builder.appModule, configurationProvider, contentServiceProvider);
    this.shareSocialNetworkProvider =
        AppModule_ShareSocialNetworkFactory.create(builder.appModule);
    // The article fragment receives the configuration twice over: directly, and inside its
    // presenter.
    this.articleFragmentMembersInjector =
        ArticleFragment_MembersInjector.create(
            articleFragmentPresenterProvider, shareSocialNetworkProvider, configurationProvider);
    this.leisureListPresenterProvider =
        AppModule_LeisureListPresenterFactory.create(
            builder.appModule, provideLocationManagerProvider, leisureServiceProvider);
    this.leisureListFragmentMembersInjector =
        LeisureListFragment_MembersInjector.create(leisureListPresenterProvider);
    // The tab factory depends only on the configuration and exists solely to be handed to the
    // leisure list activity.
    this.leisureTabFactoryProvider =
        AppModule_LeisureTabFactoryFactory.create(builder.appModule, configurationProvider);
    this.leisureListActivityMembersInjector =
        LeisureListActivity_MembersInjector.create(userManagerProvider, leisureTabFactoryProvider);
    // Kept near the end because only the traffic presenter, assigned right after, takes it.
    this.provideTrafficServiceProvider =
        AppModule_ProvideTrafficServiceFactory.create(builder.appModule);
    this.trafficPresenterProvider =
        AppModule_TrafficPresenterFactory.create(builder.appModule, provideTrafficServiceProvider);
    this.trafficFragmentMembersInjector =
        TrafficFragment_MembersInjector.create(trafficPresenterProvider);
  }

  /**
   * Fills the main activity's injected members with the main presenter and user manager; the
   * activity's injected fields stay unset until a call like this runs.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The article activity gets its presenter, built on configuration and content service, plus the
   * user manager.
   */
  @Override
  public void inject(ArticleActivity activity) {
    articleActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewsActivity activity) {
    newsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Only the login presenter is set; the user service reaches the activity solely through that
   * presenter.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProfileActivity activity) {
    profileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LiveActivity activity) {
    liveActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TVGuideActivity activity) {
    tVGuideActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Through its presenter, the leisure detail activity ends up depending on the location manager,
   * the leisure service and, beneath both, the configuration.
   */
  @Override
  public void inject(LeisureDetailActivity activity) {
    leisureDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MovieListActivity activity) {
    movieListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MovieActivity activity) {
    movieActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets only the user manager on the cinema list activity; CinemaListFragment's own overload
   * supplies the presenter.
   */
  @Override
  public void inject(CinemaListActivity activity) {
    cinemaListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrafficActivity activity) {
    trafficActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The sections fragment receives just its presenter, which draws on the content service.
   */
  @Override
  public void inject(SectionsFragment fragment) {
    sectionsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The news fragment gets the news presenter and the user manager, unlike NewsActivity, which
   * gets only the latter.
   */
  @Override
  public void inject(NewsFragment fragment) {
    newsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CinemaListFragment fragment) {
    cinemaListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ServicesFragment fragment) {
    servicesFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the article fragment's presenter, share helper and configuration in a single call.
   */
  @Override
  public void inject(ArticleFragment fragment) {
    articleFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The leisure list fragment receives only its presenter, which combines the location manager and
   * the leisure service.
   */
  @Override
  public void inject(LeisureListFragment fragment) {
    leisureListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The leisure list activity gets the user manager and the tab factory, not a presenter; the
   * presenter reaches its fragment through the overload above.
   */
  @Override
  public void inject(LeisureListActivity activity) {
    leisureListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The traffic fragment gets the presenter built on the traffic service, the last binding created
   * in initialize.
   */
  @Override
  public void inject(TrafficFragment fragment) {
    trafficFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the single module the component needs; calling build() again creates another
   * component with its own set of providers.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called with a non-null module.
     */
    private AppModule appModule;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming the module class, so a missing module shows
     * up at build time rather than as a null passed into every factory during initialize.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument is rejected at once by checkNotNull, so the field is always either unset or
     * non-null; a second call replaces the first module, and returning this lets calls chain into
     * build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
