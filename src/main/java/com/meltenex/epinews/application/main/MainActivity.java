/*
 * The main screen. It hosts the home news content, a side drawer and a bottom navigation bar, and
 * answers callbacks from MainPresenter and NavigationBarPresenter. onCreate prepares the Didomi
 * UI, injects dependencies, binds views, builds the toolbar and drawer, then binds the presenter.
 * setupUI(config) later finishes the screen: it builds the bottom bar, puts the home fragment in
 * place and may show an interstitial ad. Drawer clicks arrive through an Rx stream whose
 * subscription is held until onDestroy, when it and both presenters are released.
 */
package com.meltenex.epinews.application.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.didomi.DidomiManager;
import com.meltenex.epinews.application.navigationbar.GetInMemoryNavBarItems;
import com.meltenex.epinews.application.navigationbar.NavigationBarAdapter;
import com.meltenex.epinews.application.navigationbar.NavigationBarItem;
import com.meltenex.epinews.application.navigationbar.NavigationBarPresenter;
import com.meltenex.epinews.application.navigationbar.NavigationBarScreen;
import com.meltenex.epinews.application.navigationbar.NavigationBarView;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.news.NewsFragment;
import com.meltenex.epinews.application.services.ServicesFragment;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.application.user.profile.ProfileActivity;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * MainActivity con los datos de configuración y los datos para desplegar el sitemap(Drawer Menu)
 */
public class MainActivity extends AppCompatActivity implements MainScreen, NavigationBarScreen {

    /**
     * The injected fields are package-private so MainActivity_MembersInjector can assign them.
     * They are null until the inject call in onCreate.
     */
    @Inject
    MainPresenter presenter;
    @Inject
    UserManager userManager;

    /**
     * The views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.main_progress_bar)
    ProgressBar mainProgressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation_main)
    NavigationView navigationView;
    @BindView(R.id.navigation_bar_view)
    NavigationBarView navigationBarView;

    private NavigationBarAdapter adapter;

    /**
     * This is created in setupUI, not onCreate. It stays null if setupUI never runs, which is why
     * onDestroy checks it.
     */
    private NavigationBarPresenter navBottomBarPresenter;

    /**
     * Holds the drawer click subscription so onDestroy can dispose of it.
     */
    private Disposable disposableItemClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Didomi UI setup runs before injection. Any failure is only logged and does not stop the
        // screen from being built.
        try {
            DidomiManager.setupUI(this);
        } catch (Exception exception) {
            Log.d(DidomiManager.TAG, "The setupUI method was wrong");
        }

        ((Bootstrap) getApplication()).getComponent()
                .inject(this);

        // Binding must come before setupToolbar and setupDrawerLayout, which use the bound
        // toolbar, drawer and navigation views.
        ButterKnife.bind(this);

        setupToolbar();

        setupDrawerLayout();

        // The presenter is bound after the views, toolbar and drawer exist, so its screen
        // callbacks find them ready.
        presenter.bind(this);

        navigationView.setOnUserButtonClickListener(() -> presenter.clickUserIcon());

        // If Didomi is not ready, the stack trace is printed and no preferences screen appears.
        navigationView.setOnPrivacyClickListener(() -> {
            try {
                DidomiManager.showDidomiUserPreferences(this);
            } catch (DidomiNotReadyException exception) {
                exception.printStackTrace();
            }
        });
    }

    @Override
    public void setupUI(Configuration config) {
        // The progress bar is hidden once a configuration arrives.
        this.mainProgressBar.setVisibility(View.GONE);

        hideLoginButtonWhenTypeB(config);

        setupNavigationBottomBarView(config);

        DfpAdsManager adsManager = new DfpAdsManager(this);
        UserStatus status = userManager.getCurrentStatus()
                .getValue();

        // The interstitial shows unless the user is both logged in and premium. Because of
        // short-circuiting, a logged-out status never reaches getCurrentUser.
        if (!status.isLogged() || !status.getCurrentUser()
                .isPremium()) {
            adsManager.displayInterstitial(config.getHomeSectionId(), DfpAdsManager.ScreenType.HOME);
        }
    }

    /**
     * Puts the home NewsFragment in the container with replace, so a fragment that the fragment
     * manager restores after a recreation is not left under it.
     */
    private void setupNavigationBottomBarView(final Configuration config) {
        adapter = new NavigationBarAdapter();
        navigationBarView.setAdapter(adapter);
        // The lambda reads navBottomBarPresenter when a click happens, so the assignment a few
        // lines below is already done by then.
        navigationBarView.setOnNavigationBarClick((item, position) -> navBottomBarPresenter.navBarItemClicked(item, position, config));

        GetInMemoryNavBarItems navBarItems = new GetInMemoryNavBarItems(config, this);
        this.navBottomBarPresenter = new NavigationBarPresenter(navBarItems);
        this.navBottomBarPresenter.bind(this);

        NewsFragment newsFragment = NewsFragment.newInstance(config.getHomeSectionId());

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, newsFragment)
                .commit();
    }

    @Override
    public void appendNavBarItems(List<NavigationBarItem> items) {
        this.adapter.append(items);
    }

    @Override
    public void showNavBarError() {
        Log.d("TAG", "Show navigation bar error");
    }

    @Override
    public void executeNavBarNavigation(NavigationBarItem item, int position, Configuration config) {

        Log.d("TAG", "Execute navigation");

        Fragment fragment = null;

        if (config.getType()
                .equals(Configuration.SiteType.TYPE_A)) {
            // For TYPE_A sites, position 0 opens the home section and 1 opens NewsFragment with id
            // 99999. Any other position opens services.
            switch (position) {
                case 0:
                    fragment = NewsFragment.newInstance(config.getHomeSectionId());
                    break;
                case 1:
                    fragment = NewsFragment.newInstance(99999);
                    break;
                default:
                    fragment = ServicesFragment.newInstance();
                    break;
            }
        } else {
            // For every other site type, position 0 opens home and 1 opens services. Position 2
            // and above open the latest news section.
            switch (position) {
                case 0:
                    fragment = NewsFragment.newInstance(config.getHomeSectionId());
                    break;
                case 1:
                    fragment = ServicesFragment.newInstance();
                    break;
                default:
                    fragment = NewsFragment.newInstance(config.getLatestNewsId());
                    break;
            }
        }

        // Each switch has a default branch, so fragment is always set here. Replace swaps out
        // whatever fragment the container held.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();

    }

    // Hide the login button in the toolbar and the drawer if the site type is B
    private void hideLoginButtonWhenTypeB(Configuration config) {
        if (config.getType()
                .equals(Configuration.SiteType.TYPE_B)) {
            // This relies on setupToolbar having already inflated the menu that holds
            // action_login.
            toolbar.getMenu()
                    .findItem(R.id.action_login)
                    .setVisible(false);
            navigationView.hideLoginButton();
        }
    }

    private void setupDrawerLayout() {

        // The toggle ties the toolbar's drawer icon to the drawer. syncState matches the icon to
        // the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Each type is checked by its own if, so an item triggers only the branch for its type. A
        // SERVICE id outside the switch does nothing.
        disposableItemClick = navigationView.getItemClickListener()
                .subscribe(item -> {
                    if (item.getType()
                            .equals(DrawerItem.DrawerType.SECTION))
                        NewsActivity.navigate(this, item.getId(), item.getTitle());
                    if (item.getType()
                            .equals(DrawerItem.DrawerType.URL))
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAdditionalData())));
                    if (item.getType()
                            .equals(DrawerItem.DrawerType.SERVICE)) {
                        switch (item.getId()) {
                            case DrawerItem.SERVICE_EVENTS:
                                LeisureListActivity.navigate(this, LeisureListFragment.Type.EVENTS);
                                break;
                            case DrawerItem.SERVICE_BUSINESS:
                                LeisureListActivity.navigate(this, LeisureListFragment.Type.BUSINESS);
                                break;
                            case DrawerItem.SERVICE_GUIDE_TV:
                                TVGuideActivity.navigate(this);
                                break;
                            case DrawerItem.SERVICE_IN_LIVE:
                                LiveActivity.navigate(this);
                                break;
                            case DrawerItem.SERVICE_BILLBOARD:
                                CinemaListActivity.navigate(this);
                                break;
                            case DrawerItem.SERVICE_TRAFFIC:
                                TrafficActivity.navigate(this);
                                break;
                        }
                    }

                });
    }

    @Override
    public void appendMenuItems(MenuItemLabel label, List<DrawerItem> items) {
        // The title stays empty for any label not handled by the switch.
        String title = "";

        switch (label) {
            case SECTIONS:
                title = getString(R.string.sidebar_menu_label_sections);
                break;
            case SERVICES:
                title = getString(R.string.sidebar_menu_label_services);
                break;
            case PREMIUM_USER:
                title = getString(R.string.sidebar_menu_label_premium_user);
                break;
        }

        DrawerItemsGroup itemsGroup = new DrawerItemsGroup(title, items);

        navigationView.appendItems(itemsGroup);
    }

    private void setupToolbar() {
        // The toolbar's own title is cleared while the activity title is set to the home string.
        toolbar.setTitle("");
        setTitle(R.string.home);

        // The same menu is inflated here into the toolbar and again in onCreateOptionsMenu for the
        // options menu.
        toolbar.inflateMenu(R.menu.main_toolbar_menu);

        // Every toolbar menu item, whichever is tapped, calls clickUserIcon.
        toolbar.setOnMenuItemClickListener(item -> {
            presenter.clickUserIcon();
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        // Each release is null-checked because the subscription and presenters may not exist if
        // onCreate or setupUI did not finish.
        super.onDestroy();
        if (disposableItemClick != null)
            disposableItemClick.dispose();

        if (presenter != null)
            presenter.unbind();

        if (navBottomBarPresenter != null)
            navBottomBarPresenter.unbind();
    }

    @Override
    public void navigateToLoginForm() {
        LoginActivity.navigate(this);
    }

    @Override
    public void navigateToProfileForm() {
        ProfileActivity.navigate(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar_menu, menu);
        return true;
    }

    @Override
    public void changeUserStatus(UserStatus status) {
        // A logged-in status shows the logged icon, the profile header text and the premium color.
        // Otherwise it shows the login icon, the sign-in text and the corporate color.
        if (status.isLogged()) {
            toolbar.getMenu()
                    .findItem(R.id.action_login)
                    .setIcon(R.drawable.ic_logged);
            String name = getString(R.string.open_user_profile);
            navigationView.setHeaderText(name);
            navigationView.setBackground(ContextCompat.getColor(this, R.color.colorPremium));
        } else {
            String name = getString(R.string.init_session);
            navigationView.setHeaderText(name);
            navigationView.setBackground(ContextCompat.getColor(this, R.color.colorCorporate));

            toolbar.getMenu()
                    .findItem(R.id.action_login)
                    .setIcon(R.drawable.ic_login);
        }
    }
}
