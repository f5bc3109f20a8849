/*
 * Looks up the main screen's toolbar, drawer layout, navigation drawer view, bottom bar view and
 * progress bar, and stores them in the activity's fields. Unbind clears those fields again. Each
 * lookup fails at once if a view is missing or has the wrong type, and the error message names the
 * field.
 */
package com.meltenex.epinews.application.main;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.navigationbar.NavigationBarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so each id is found anywhere in the
   * activity's content.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_main, "field 'navigationView'", NavigationView.class);
    target.navigationBarView = Utils.findRequiredViewAsType(source, R.id.navigation_bar_view, "field 'navigationBarView'", NavigationBarView.class);
    target.mainProgressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'mainProgressBar'", ProgressBar.class);
  }

  /**
   * Forgets the target before nulling its fields, so a second call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.navigationBarView = null;
    target.mainProgressBar = null;
  }
}
