/*
 * Connects an item source to a `NavigationBarScreen`. `bind` stores the screen and starts loading.
 * Results arrive on the Android main thread, and an empty list is shown as an error, the same as a
 * failure. `unbind` disposes the load, so it must follow `bind`, the only place `disposable` is
 * set.
 */
package com.meltenex.epinews.application.navigationbar;

import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenta la barra de navegación en pantalla.
 *
 * <p> Requiere "GetNavBarItems", el cual provee la lista de ítems de la barra de navegación
 * a presentar en pantalla.
 */

public class NavigationBarPresenter {
  private final GetNavBarItems getNavBarItems;
  private NavigationBarScreen screen;
  private Disposable disposable;

  public NavigationBarPresenter(GetNavBarItems getNavBarItems) {
    this.getNavBarItems = getNavBarItems;
  }

  public void bind(NavigationBarScreen screen) {
    this.screen = screen;
    loadData();
  }

  private void loadData() {
    // `execute()` runs on the calling thread; `subscribeOn(io)` only moves the subscription to the
    // returned Single.
    this.disposable = this.getNavBarItems
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::manageSuccess, err -> manageError());
  }

  private void manageSuccess(List<NavigationBarItem> items) {
    // An empty list gives the same error display as a failed load.
    if (items.isEmpty())
      screen.showNavBarError();
    else
      screen.appendNavBarItems(items);
  }

  private void manageError() {
    screen.showNavBarError();
  }

  public void navBarItemClicked(NavigationBarItem item, int index, Configuration configuration) {
    screen.executeNavBarNavigation(item, index, configuration);
  }

  public void unbind() {
    this.disposable.dispose();
  }
}
