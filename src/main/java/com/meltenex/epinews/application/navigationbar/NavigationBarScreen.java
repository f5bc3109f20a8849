/*
 * View side that the presenter drives: it receives loaded items, the error state, and navigation
 * requests for clicked items.
 */
package com.meltenex.epinews.application.navigationbar;

import com.meltenex.epinews.support.config.Configuration;

import java.util.List;

public interface NavigationBarScreen {
  void appendNavBarItems(List<NavigationBarItem> items);
  void showNavBarError();

  void executeNavBarNavigation(NavigationBarItem item, int index, Configuration configuration);
}
