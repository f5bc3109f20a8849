/*
 * Horizontal bar that renders one `NavigationBarItemView` per adapter item. `setAdapter` registers
 * this view as the adapter's data-set and click listener, so `adapter.append` triggers a rebuild
 * here. Clicks then flow from the item view to the adapter, to this view, and on to the external
 * listener. `setAdapter` must come before `append`, otherwise no rebuild happens.
 */
package com.meltenex.epinews.application.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meltenex.epinews.R;

public class NavigationBarView extends LinearLayout implements OnNotifyDataSetChangedListener,
        com.meltenex.epinews.application.navigationbar.OnNavigationBarClick {
  private static final int LAYOUT_ID = R.layout.navigation_bar;
  private static final String TAG = "tag:navbarview";

  /**
   * This simple name resolves to the nested `NavigationBarView.OnNavigationBarClick`, not the
   * package interface this class implements. External listeners must implement the nested one.
   */
  private OnNavigationBarClick onNavBarItemClickListener;
  private View view;

  private NavigationBarAdapter adapter;

  public NavigationBarView(Context context) {
    this(context, null);
  }

  public NavigationBarView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater =
            (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // With no inflater, `init` returns before any child is added, and `view` stays null.
    if (inflater == null) {
      Log.d(TAG, "NavigationBarView couldn't been inflated because Inflater is null");
      return;
    }

    view = inflater.inflate(LAYOUT_ID, this, false);

    addView(view);
  }

  public void setAdapter(NavigationBarAdapter adapter) {
    this.adapter = adapter;
    this.adapter.setOnNotifyDataSetChangedListener(this);
    this.adapter.setOnNavigationBarClick(this);
  }

  @Override
  public void notifyDataSetChanged() {
    ((LinearLayout) view).removeAllViews();
    ((LinearLayout) view).setWeightSum(adapter.getCount());

    // Every rebuild discards the old item views; their detach disposes their bus subscriptions.
    // `weightSum` equals the item count and each view has weight 1, so three items each take one
    // third.
    for (int index = 0; index < adapter.getCount(); index++) {
      NavigationBarItemView itemView = adapter.getView(getContext());
      itemView.append(adapter.getItem(index), index);
      itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));

      // The first item is shown selected without posting to the bus, so other views keep the
      // unselected look until a click.
      if (index == 0)
        itemView.setSelected();

      ((LinearLayout) view).addView(itemView);
    }
  }

  @Override
  public void onNavigationBarClick(NavigationBarItem item, int index) {
    if (onNavBarItemClickListener != null) {
      onNavBarItemClickListener.onNavigationBarClick(item, index);
    }
  }

  public void setOnNavigationBarClick(OnNavigationBarClick listener) {
    this.onNavBarItemClickListener = listener;
  }

  public interface OnNavigationBarClick {
    void onNavigationBarClick(NavigationBarItem item, int index);
  }
}
