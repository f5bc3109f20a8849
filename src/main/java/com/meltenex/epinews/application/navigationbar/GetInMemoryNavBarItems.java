/*
 * Builds the navigation bar items in memory from the site configuration and returns them as a
 * Single. `execute` chooses one of two fixed orders, based on whether the configuration type
 * equals TYPE_A. Each add helper builds one item through `NavigationBarItem.Builder` and appends
 * it. If the builder throws, the helper only prints the stack trace, so that item is left out and
 * the list comes out shorter. Titles come from Context string resources, except the subscriber
 * title, which is a literal.
 */
package com.meltenex.epinews.application.navigationbar;

import static com.meltenex.epinews.application.navigationbar.NavigationBarItem.NavItemType.FIXED;
import static com.meltenex.epinews.application.navigationbar.NavigationBarItem.NavItemType.FREEFORM;

import android.content.Context;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Genera y retorna los ítems de la barra de navegación de acuerdo a la configuración del sitio.
 * <p>
 * Provee dos grupos de ítems de acuerdo al tipo de sitio:
 * <-- SITE_TYPE_A: ------------------------------------>
 * [   INICIO (1)   |   SUSCRIPTOR (2)   |   SERVICIOS (3) ]
 * <-- SITE_TYPE_B: -------------------------------------->
 * [   INICIO (1)   |   SERVICIOS (2)   |   ULTIMAS (3) ]
 */

public class GetInMemoryNavBarItems implements GetNavBarItems {
  private Configuration configuration;
  private Context context;

  public GetInMemoryNavBarItems(Configuration configuration, Context context) {
    this.configuration = configuration;
    this.context = context;
  }

  @Override
  public Single<List<NavigationBarItem>> execute() {
    ArrayList<NavigationBarItem> items = new ArrayList<>();

    // Any type other than TYPE_A, whatever its value, gets the second order: home, services,
    // latest.
    if (configuration.getType().equals(Configuration.SiteType.TYPE_A)) {
      addHomeItem(items);
      addSubscriberItem(items);
      addServicesItem(items);
    } else {
      addHomeItem(items);
      addServicesItem(items);
      addLatestItem(items);
    }

    // The list is fully built when `execute` is called, not when the Single is subscribed to, so
    // any `subscribeOn` scheduler does not move this work.
    return Single.just(items);
  }


  private void addHomeItem(List<NavigationBarItem> items) {
    // On a builder failure the item is skipped but later items are still added. For example, if
    // home failed on a TYPE_A site, the list would hold only subscriber and services.
    try {
      items.add(buildHomeItem());
    } catch (NavigationBarItem.BuilderArgumentException e) {
      // TODO Manejar esta excepción
      e.printStackTrace();
    }
  }

  private void addSubscriberItem(List<NavigationBarItem> items) {
    try {
      items.add(buildSuscriberItem());
    } catch (NavigationBarItem.BuilderArgumentException e) {
      // TODO Manejar esta excepción
      e.printStackTrace();
    }
  }

  private void addServicesItem(List<NavigationBarItem> items) {
    try {
      items.add(buildServicesItem());
    } catch (NavigationBarItem.BuilderArgumentException e) {
      // TODO Manejar esta excepción
      e.printStackTrace();
    }
  }


  private void addLatestItem(List<NavigationBarItem> items) {
    try {
      items.add(buildLatestItem());
    } catch (NavigationBarItem.BuilderArgumentException e) {
      // TODO Manejar esta excepción
      e.printStackTrace();
    }
  }

  /**
   * Ids must be distinct across items, because `NavigationBarItemView` decides which view is
   * selected by comparing ids. Home uses 0, subscriber 1, services 2 and latest 4.
   */
  private NavigationBarItem buildHomeItem() throws NavigationBarItem.BuilderArgumentException {
    return new NavigationBarItem.Builder()
            .setId(0)
            .setImageRes(R.drawable.ic_home)
            .setTitle(context.getString(R.string.main_tab_home))
            .build();
  }

  private NavigationBarItem buildSuscriberItem() throws NavigationBarItem.BuilderArgumentException {
    // The builder starts as FREEFORM. The plus branch keeps that and sets only an icon, with no
    // title. The other branch switches to FIXED and sets the subscriber flag, which gives the
    // title the premium colour when selected.
    NavigationBarItem.Builder builder = new NavigationBarItem.Builder()
            .setId(1)
            .setNavItemType(FREEFORM);
    if (configuration.isPlus()) {
      return builder
              .setImageRes(R.drawable.ic_plus)
              .build();
    } else {
      return builder
              .setImageRes(R.drawable.ic_subscriptor)
              .setNavItemType(FIXED)
              .setTitle("Suscriptor")
              .setSubscriber(true)
              .build();
    }
  }

  private NavigationBarItem buildServicesItem() throws NavigationBarItem.BuilderArgumentException {
    return new NavigationBarItem.Builder()
            .setId(2)
            .setImageRes(R.drawable.ic_services)
            .setTitle(context.getString(R.string.main_tab_services))
            .build();
  }

  private NavigationBarItem buildLatestItem() throws NavigationBarItem.BuilderArgumentException {
    return new NavigationBarItem.Builder()
            .setId(4)
            .setImageRes(R.drawable.ic_last)
            .setTitle(context.getString(R.string.main_tab_latest_news))
            .build();
  }
}
