/*
 * Binds the activity's toolbar, pager and tab strip fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Construction
 * fails if a view is missing or has another type, and unbind may run only once.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;
import com.google.android.material.tabs.TabLayout;

public class LeisureListActivity_ViewBinding implements Unbinder {
  private LeisureListActivity target;

  public LeisureListActivity_ViewBinding(LeisureListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeisureListActivity_ViewBinding(LeisureListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LeisureListActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
