/*
 * Package-level callback that `NavigationBarAdapter` forwards item clicks to, with each item's
 * position.
 */
package com.meltenex.epinews.application.navigationbar;

public interface OnNavigationBarClick {
  void onNavigationBarClick(NavigationBarItem item, int index);
}
