/*
 * Looks up the traffic list and its container inside a given root view, stores them in the
 * fragment's fields, and clears those fields again on unbind.
 */
package com.meltenex.epinews.application.services.traffic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class TrafficFragment_ViewBinding implements Unbinder {
  private TrafficFragment target;

  @UiThread
  public TrafficFragment_ViewBinding(TrafficFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_traffic, "field 'recyclerView'", RecyclerView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.container_traffic, "field 'parentView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficFragment target = this.target;
    // Only the first unbind succeeds; a second call throws, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.parentView = null;
  }
}
