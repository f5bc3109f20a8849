/*
 * Wires NavigationView's header, list and user button fields by id and attaches two click
 * handlers. One, on the user button, calls onUserButtonClick; the other, on the source view
 * itself, calls onPrivacyButtonClick. Both views are kept so that unbind can remove the listeners
 * as well as clear the fields.
 */
package com.meltenex.epinews.application.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class NavigationView_ViewBinding implements Unbinder {
  private NavigationView target;

  private View view2131362111;

  private View viewSource;

  /**
   * Uses the view itself as the search root.
   */
  @UiThread
  public NavigationView_ViewBinding(NavigationView target) {
    this(target, target);
  }

  @UiThread
  public NavigationView_ViewBinding(final NavigationView target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredView(source, R.id.header_drawer, "field 'headerView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_drawer, "field 'recyclerView'", RecyclerView.class);
    // The user button is looked up as a plain View first, so the same reference can be cast into
    // the field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.menu_user_status_btn, "field 'textView' and method 'onUserButtonClick'");
    target.textView = Utils.castView(view, R.id.menu_user_status_btn, "field 'textView'", TextView.class);
    view2131362111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserButtonClick();
      }
    });
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyButtonClick();
      }
    });
  }

  /**
   * Nulls the target first so a second call throws, then detaches both listeners so the views no
   * longer call into the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    NavigationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
    target.textView = null;

    view2131362111.setOnClickListener(null);
    view2131362111 = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
