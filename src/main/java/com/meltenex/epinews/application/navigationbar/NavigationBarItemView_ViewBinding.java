/*
 * ButterKnife binding for `NavigationBarItemView`. It looks up three child views by id in the
 * source view and assigns them to the target's package-visible fields; `unbind` clears them. The
 * one-argument constructor uses the target itself as the source.
 */
package com.meltenex.epinews.application.navigationbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class NavigationBarItemView_ViewBinding implements Unbinder {
  private NavigationBarItemView target;

  @UiThread
  public NavigationBarItemView_ViewBinding(NavigationBarItemView target) {
    this(target, target);
  }

  @UiThread
  public NavigationBarItemView_ViewBinding(NavigationBarItemView target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type fails here, with the field name in the
    // error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_nav_item, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.icon_name, "field 'titleView'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationBarItemView target = this.target;
    // The bindings can be cleared only once; a second `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.rootView = null;
  }
}
