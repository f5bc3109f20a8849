/*
 * Resolves the row's title view by id into the holder, failing if it is missing or not a TextView,
 * and clears it again on unbind.
 */
package com.meltenex.epinews.application.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class NavigationItemHolder_ViewBinding implements Unbinder {
  private NavigationItemHolder target;

  @UiThread
  public NavigationItemHolder_ViewBinding(NavigationItemHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.menu_item_title, "field 'textView'", TextView.class);
  }

  /**
   * Nulls the target first, so a second unbind throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NavigationItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
