/*
 * Drives the main screen. On bind it pushes the current user status and loads the site
 * configuration off the main thread. Once the configuration arrives, it subscribes to status
 * changes, fills the drawer and hands the configuration to the screen. Drawer filling runs two
 * Singles in sequence: the API section list (with an extra subscriber entry for one site type),
 * then the available leisure services. Each result is turned into drawer items and appended under
 * its own label. The three subscriptions are kept so unbind can dispose them, and the click
 * handlers use the screen reference that bind sets.
 */
package com.meltenex.epinews.application.main;

import android.util.Log;

import androidx.annotation.NonNull;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.services.leisure.Service;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter {

    /**
     * Each of these holds the live subscription of one load so unbind can stop it; each stays null
     * until its load starts.
     */
    private Disposable disposableUserStatus;
    private Disposable disposableConfig;
    private Disposable disposableDrawerItems;

    private UserManager userManager;
    private LeisureService leisureService;
    private LoadConfiguration loadConfiguration;

    /**
     * Set only in bind, and clickUserIcon dereferences it, so bind must come first.
     */
    private MainScreen screen;

    public MainPresenter(UserManager userManager, LeisureService leisureService, LoadConfiguration loadConfiguration) {
        this.userManager = userManager;
        this.leisureService = leisureService;
        this.loadConfiguration = loadConfiguration;
    }

    void bind(MainScreen screen) {
        this.screen = screen;
        // Shows the status already known before the configuration finishes, so the header is right
        // from the start.
        screen.changeUserStatus(userManager.getCurrentStatus().getValue());
        disposableConfig = loadConfiguration.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                configuration -> {
                    // Status updates, the drawer and setupUI all wait for the configuration. If
                    // loading it fails, only a log line is written and none of them run.
                    loadUserStatus(screen);
                    loadDrawerItems(configuration.getType());
                    screen.setupUI(configuration);
                },
                e -> Log.d("ERROR", "Error trying to load the configuration: " + e.getLocalizedMessage())
            );
    }

    private void loadUserStatus(@NonNull MainScreen screen) {
        disposableUserStatus = userManager.getCurrentStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                screen::changeUserStatus,
                e -> Log.d("ERROR", "Error trying to load user data: " + e.getLocalizedMessage())
            );
    }

    /**
     * Single.concat subscribes to the services Single only after the sections Single succeeds, so
     * the subscriber and sections groups are appended before the services group.
     */
    private void loadDrawerItems(Configuration.SiteType type) {
        disposableDrawerItems = Single.concat(
            Single.create((SingleOnSubscribe<List<Section>>) emitter -> {
                List<Section> sections = new ArrayList<>();
                // A failed section request is reported to Crashlytics and swallowed, so the Single
                // still succeeds with an empty list. The sections group is then appended empty and
                // the services still load.
                try {
                    sections.addAll(ApiService.getInstance().section().getSections());
                } catch (Exception exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
                emitter.onSuccess(sections);
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMapObservable(Observable::fromIterable)
                .map(this::toDrawerItem)
                .toList()
                .doOnSuccess(drawerItems -> {
                    // Only TYPE_A sites get the subscriber entry, placed above the sections group.
                    if (type.equals(Configuration.SiteType.TYPE_A)) {
                        screen.appendMenuItems(
                            MainScreen.MenuItemLabel.PREMIUM_USER,
                            getPremiumItems()
                        );
                    }
                    screen.appendMenuItems(
                        MainScreen.MenuItemLabel.SECTIONS,
                        drawerItems
                    );
                }),
            leisureService.getAvailableServices()
                .flatMapObservable(Observable::fromIterable)
                .map(this::toDrawerItem)
                .toList()
                .doOnSuccess(drawerItems -> screen.appendMenuItems(
                    MainScreen.MenuItemLabel.SERVICES,
                    drawerItems
                ))
        ).subscribe(
            drawerItems -> { },
            e -> Log.d("ERROR", "Error trying to load the drawer items: " + e.getLocalizedMessage())
        );
    }

    /**
     * Starts from id 0 and overwrites it for each of six known service types; any other type keeps
     * id 0. For example, a TRAFFIC service yields an item with id SERVICE_TRAFFIC, the service's
     * name and type SERVICE.
     */
    private DrawerItem toDrawerItem(Service service) {
        DrawerItem.DrawerType drawerType = DrawerItem.DrawerType.SERVICE;
        int drawerId = 0;
        if (service.getType().equals(Service.Type.EVENTS)) {
            drawerId = DrawerItem.SERVICE_EVENTS;
        }
        if (service.getType().equals(Service.Type.BUSINESS)) {
            drawerId = DrawerItem.SERVICE_BUSINESS;
        }
        if (service.getType().equals(Service.Type.GUIDE_TV)) {
            drawerId = DrawerItem.SERVICE_GUIDE_TV;
        }
        if (service.getType().equals(Service.Type.IN_LIVE)) {
            drawerId = DrawerItem.SERVICE_IN_LIVE;
        }
        if (service.getType().equals(Service.Type.BILLBOARD)) {
            drawerId = DrawerItem.SERVICE_BILLBOARD;
        }
        if (service.getType().equals(Service.Type.TRAFFIC)) {
            drawerId = DrawerItem.SERVICE_TRAFFIC;
        }
        return new DrawerItem(drawerId, service.getName(), drawerType);
    }

    /**
     * Builds the one-entry list for the subscriber group: a SECTION item with a fixed id and
     * title.
     */
    private List<DrawerItem> getPremiumItems() {
        final String name = "Noticias Suscriptor";
        final int id = 99999;
        final DrawerItem drawerItem = new DrawerItem(id, name, DrawerItem.DrawerType.SECTION);
        List<DrawerItem> drawerItems = new ArrayList<>();
        drawerItems.add(drawerItem);
        return drawerItems;
    }

    /**
     * A section with a URL becomes a URL item carrying that link; one without becomes a plain
     * SECTION item with the same id and name.
     */
    private DrawerItem toDrawerItem(Section section) {
        if (section.getUrl() != null) {
            return new DrawerItem(
                section.getId(),
                section.getName(),
                DrawerItem.DrawerType.URL,
                section.getUrl()
            );
        }
        return new DrawerItem(
            section.getId(),
            section.getName(),
            DrawerItem.DrawerType.SECTION
        );
    }

    /**
     * The status, configuration and drawer subscriptions are disposed. Null or already disposed
     * ones are skipped, so repeated calls do nothing.
     */
    void unbind() {
        if (disposableUserStatus != null) {
            if (!disposableUserStatus.isDisposed()) {
                disposableUserStatus.dispose();
            }
        }
        if (disposableConfig != null) {
            if (!disposableConfig.isDisposed()) {
                disposableConfig.dispose();
            }
        }
        if (disposableDrawerItems != null) {
            if (!disposableDrawerItems.isDisposed()) {
                disposableDrawerItems.dispose();
            }
        }

    }

    /**
     * Reads the status value at click time, sending logged-in users to the profile form and
     * everyone else to login.
     */
    public void clickUserIcon() {
        if (userManager.getCurrentStatus().getValue().isLogged()) {
            screen.navigateToProfileForm();
        } else {
            screen.navigateToLoginForm();
        }
    }

    /**
     * Only tells the user manager to unregister; the screen is not touched here.
     */
    public void logout() {
        userManager.unregister();
    }
}
