package com.meltenex.epinews.application.navigationbar;

import io.reactivex.Single;

import java.util.List;

/**
 * Devuelve un error al no poder obtener los ítems de la barra de navegación.
 */
public class GetErrorNavBarItems implements GetNavBarItems {

  /**
   * Always fails, so the presenter takes its error branch and shows the navigation bar error.
   */
  @Override
  public Single<List<NavigationBarItem>> execute() {
    return Single.error(new Throwable());
  }
}
