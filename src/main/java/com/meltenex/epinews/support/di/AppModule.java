/*
 * Supplies what the app's screens depend on: configuration, remote services, location and user
 * storage, plus a presenter for each screen built from those pieces. It is created with a Context,
 * which it keeps for context-bound services. It also uses that Context at once to build one
 * SharedPreferencesUserManager. Dagger calls a @Provides method whenever its type is needed, and
 * the service providers feed the presenter providers through their parameters. The shared user
 * manager, by contrast, is read straight from the field.
 */
package com.meltenex.epinews.support.di;

import android.content.Context;

import com.meltenex.epinews.application.article.ArticleFragmentPresenter;
import com.meltenex.epinews.application.article.ArticlePresenter;
import com.meltenex.epinews.application.article.GetArticle;
import com.meltenex.epinews.application.main.LoadConfiguration;
import com.meltenex.epinews.application.main.MainPresenter;
import com.meltenex.epinews.application.news.GetNews;
import com.meltenex.epinews.application.news.NewsPresenter;
import com.meltenex.epinews.application.sections.GetSections;
import com.meltenex.epinews.application.sections.SectionsPresenter;
import com.meltenex.epinews.application.services.GetServices;
import com.meltenex.epinews.application.services.ServicesPresenter;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailPresenter;
import com.meltenex.epinews.application.services.leisure.list.LeisureListPresenter;
import com.meltenex.epinews.application.services.leisure.list.LeisureTabFactory;
import com.meltenex.epinews.application.services.live.LivePresenter;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListPresenter;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.GetCinemas;
import com.meltenex.epinews.application.services.moviebillboard.movie.GetMovie;
import com.meltenex.epinews.application.services.moviebillboard.movie.MoviePresenter;
import com.meltenex.epinews.application.services.moviebillboard.movies.GetMovies;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListPresenter;
import com.meltenex.epinews.application.services.traffic.GetIncidents;
import com.meltenex.epinews.application.services.traffic.TrafficFragmentPresenter;
import com.meltenex.epinews.application.services.tvguide.TVGuidePresenter;
import com.meltenex.epinews.application.socialshare.ComunityManager;
import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;
import com.meltenex.epinews.application.user.login.LoginPresenter;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.application.user.profile.Logout;
import com.meltenex.epinews.application.user.profile.ProfilePresenter;
import com.meltenex.epinews.application.user.profile.SaveUserProfile;
import com.meltenex.epinews.services.content.ApiContentService;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.services.leisure.ApiLeisureService;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.services.moviebillboard.ApiMovieBillboardService;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.services.traffic.ApiTrafficService;
import com.meltenex.epinews.services.traffic.TrafficService;
import com.meltenex.epinews.services.user.ApiUserService;
import com.meltenex.epinews.services.user.UserService;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.location.LocationManager;
import com.meltenex.epinews.support.location.RealLocationManager;
import com.meltenex.epinews.support.user.SharedPreferencesUserManager;
import com.meltenex.epinews.support.user.UserManager;

import dagger.Provides;

@dagger.Module
public class AppModule {

    /**
     * Kept for providers that build context-bound objects; configuration() uses only its
     * application context.
     */
    Context context;
    /**
     * Created once in the constructor and handed out by userManager() and the presenter providers,
     * so all of them share one instance.
     */
    UserManager userManager;

    /**
     * The Context is stored as given, but configuration() later requires that its
     * getApplicationContext() be a Bootstrap.
     */
    public AppModule(Context context) {
        this.context = context;
        userManager = new SharedPreferencesUserManager(context);
    }

    @Provides
    public Configuration configuration(){
        // The cast throws ClassCastException if the application class is not Bootstrap. Because
        // the factory null-checks the result, a null configuration here ends in a
        // NullPointerException.
        return ((Bootstrap) context.getApplicationContext()).getConfiguration();
    }

    @Provides
    public LoadConfiguration loadConfiguration(){
        return new LoadConfiguration(context);
    }

    @Provides
    public ContentService contentService(){
        // With no scope, a new ApiContentService is built per request. For example, two presenters
        // built in one injection each get their own instance.
        return new ApiContentService();
    }

    @Provides
    public UserService userServiceService(){
        return new ApiUserService();
    }

    /**
     * Returns the field rather than a new object, which is why this binding alone is shared across
     * the module.
     */
    @Provides
    public UserManager userManager(){
        return userManager;
    }

    @Provides
    public MovieBillboardService movieBillboardService(){
        return new ApiMovieBillboardService();
    }

    @Provides
    public LeisureService leisureService(final Configuration configuration){
        // Dagger resolves the Configuration parameter through configuration(), so it is re-read
        // from the application object on every call.
        return new ApiLeisureService(context, configuration);
    }

    @Provides
    public LeisureTabFactory leisureTabFactory(final Configuration configuration){
        return new LeisureTabFactory(configuration, context);
    }

    //PRESENTERS
    @Provides
    public MainPresenter mainPresenter(LeisureService leisureService, LoadConfiguration loadConfiguration){
        // Uses the userManager field directly, which is the same object the UserManager binding
        // returns.
        return new MainPresenter(userManager, leisureService, loadConfiguration);
    }

    @Provides
    public SectionsPresenter sectionsPresenter(ContentService contentService){
        return new SectionsPresenter(new GetSections(contentService));
    }

    @Provides
    public ServicesPresenter servicesPresenter(final Configuration configuration){
        // Builds its own ApiLeisureService from context and configuration instead of taking the
        // LeisureService binding, so edits to leisureService() do not reach this presenter.
        return new ServicesPresenter(new GetServices(new ApiLeisureService(context, configuration)));
    }

    @Provides
    public NewsPresenter newsPresenter(final Configuration configuration, final ContentService contentService){
        // Each NewsPresenter gets a new DfpAdsManager tied to the stored context, and the same
        // Configuration object that its GetNews receives.
        return new NewsPresenter(new GetNews(contentService, configuration),
                configuration, userManager, new DfpAdsManager(context));
    }

    @Provides
    public ArticlePresenter articlePresenter(final Configuration configuration, final ContentService contentService){
        // ArticlePresenter is wired to the GetNews use case, while ArticleFragmentPresenter below
        // gets GetArticle.
        return new ArticlePresenter(new GetNews(contentService, configuration));
    }

    @Provides
    public ArticleFragmentPresenter articleFragmentPresenter(final Configuration configuration, final ContentService contentService){
        return new ArticleFragmentPresenter(new GetArticle(contentService), userManager);
    }

    @Provides
    public ShareSocialNetwork shareSocialNetwork(){
        return new ComunityManager();
    }

    //Billboard movie presenters
    @Provides
    public CinemaListPresenter cinemaListPresenter(MovieBillboardService movieBillboardService, LocationManager locationManager){
        // LocationManager is filled by provideLocationManager(), so every cinema list presenter
        // gets a fresh RealLocationManager.
        return new CinemaListPresenter(new GetCinemas(movieBillboardService, locationManager));
    }

    @Provides
    public MovieListPresenter movieListPresenter(MovieBillboardService movieBillboardService){
        return new MovieListPresenter(new GetMovies(movieBillboardService));
    }

    @Provides
    public MoviePresenter moviePresenter(MovieBillboardService movieBillboardService){
        return new MoviePresenter(new GetMovie(movieBillboardService));
    }

    @Provides
    public LoginPresenter loginPresenter(UserService userService) {
        // LoginUser here and Logout below both receive the userManager field, so they act on the
        // same instance.
        return new LoginPresenter(new LoginUser(userService, userManager));
    }

    @Provides
    public ProfilePresenter profilePresenter(UserService userService){
        return new ProfilePresenter(new Logout(userManager), new SaveUserProfile(userService));
    }

    @Provides
    public LivePresenter livePresenter(Configuration configuration) {
        return new LivePresenter(configuration);
    }

    @Provides
    public TVGuidePresenter tvGuidePresenter(Configuration configuration) {
        return new TVGuidePresenter(configuration);
    }

    @Provides
    public LeisureListPresenter leisureListPresenter(LocationManager locationManager, LeisureService leisureService){
        // The leisure list and detail presenters each get their own LocationManager and
        // LeisureService per request, since neither provider is scoped.
        return new LeisureListPresenter(locationManager, leisureService);
    }

    @Provides
    public LeisureDetailPresenter leisureDetailPresenter(LocationManager locationManager, LeisureService leisureService){
        return new LeisureDetailPresenter(locationManager, leisureService);
    }

    @Provides
    public LocationManager provideLocationManager(Configuration configuration){
       // Dagger links this provider to every LocationManager parameter by type, so its position in
       // the module does not matter.
       return new RealLocationManager(context, configuration);
    }

    @Provides
    public TrafficFragmentPresenter trafficPresenter(TrafficService trafficService){
        // TrafficService comes from provideTrafficService(), which gives each presenter a new
        // ApiTrafficService.
        return new TrafficFragmentPresenter(new GetIncidents(trafficService));
    }

    @Provides
    public TrafficService provideTrafficService() {
        return new ApiTrafficService();
    }
}
