/*
 * Contract for any source of navigation bar items, delivered as one list.
 */
package com.meltenex.epinews.application.navigationbar;

import io.reactivex.Single;

import java.util.List;

public interface GetNavBarItems {

  Single<List<NavigationBarItem>> execute();
}
