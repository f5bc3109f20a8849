/*
 * Holds the bar's items and creates item views for the bar. `append` replaces the list and asks
 * the data-set listener to rebuild; clicks from item views are forwarded to the click listener.
 * Both listeners are optional, and events arriving before they are set are dropped.
 */
package com.meltenex.epinews.application.navigationbar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NavigationBarAdapter implements
        NavigationBarItemView.OnNavigationItemClick {

  private OnNotifyDataSetChangedListener onDataSetChangeListener;
  private OnNavigationBarClick onClickListener;
  private List<NavigationBarItem> items = new ArrayList<>();

  public NavigationBarAdapter() {
  }

  /**
   * Keeps the caller's list reference instead of adding to the old list. Without a data-set
   * listener, nothing is redrawn.
   */
  public void append(List<NavigationBarItem> items) {
    this.items = items;
    if (onDataSetChangeListener != null)
      onDataSetChangeListener.notifyDataSetChanged();
  }

  /**
   * Each new view reports clicks to this adapter, but the caller still has to give it an item
   * through `append`.
   */
  public NavigationBarItemView getView(Context context) {
    NavigationBarItemView view = new NavigationBarItemView(context);
    view.setOnNavigationItemClick(this);
    return view;
  }

  public NavigationBarItem getItem(int position) {
    return items.get(position);
  }

  public int getCount() {
    return items.size();
  }

  @Override
  public void onNavigationItemClick(NavigationBarItem item, int index) {
    if (onClickListener != null)
      onClickListener.onNavigationBarClick(item, index);
  }

  public void setOnNotifyDataSetChangedListener(OnNotifyDataSetChangedListener listener) {
    this.onDataSetChangeListener = listener;
  }

  public void setOnNavigationBarClick(OnNavigationBarClick listener) {
    this.onClickListener = listener;
  }
}
