/*
 * Binds LeisureDetailActivity's view fields to the views in its layout and wires the fab click to
 * onFabClick. The constructor looks up each id under a root view and casts it to the field type.
 * unbind reverses this by clearing the fields and the click listener. fabView is kept only so
 * unbind can detach that listener.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;
import com.meltenex.ui.cell.BodyParagraphCellView;
import com.meltenex.ui.cell.HeadlineCellView;
import com.meltenex.ui.cell.KickerSimpleCellView;
import com.meltenex.ui.cell.SubHeaderCellView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LeisureDetailActivity_ViewBinding implements Unbinder {
  private LeisureDetailActivity target;

  private View fabView;

  /**
   * This constructor uses the window's decor view as the root, so setContentView must already have
   * run.
   */
  public LeisureDetailActivity_ViewBinding(LeisureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeisureDetailActivity_ViewBinding(final LeisureDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // name appears in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.mapsButton = Utils.findRequiredView(source, R.id.maps_button, "field 'mapsButton'");
    target.titleCell = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleCell'", HeadlineCellView.class);
    target.placeName = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", KickerSimpleCellView.class);
    target.addressCell = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressCell'", KickerSimpleCellView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", KickerSimpleCellView.class);
    target.descriptionCell = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionCell'", BodyParagraphCellView.class);
    target.distanceCell = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceCell'", SubHeaderCellView.class);
    // The fab is found and cast in two steps so the raw view can also receive the listener.
    // DebouncingOnClickListener ignores further clicks arriving in quick succession.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    LeisureDetailActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.errorMessage = null;
    target.mapsButton = null;
    target.titleCell = null;
    target.placeName = null;
    target.addressCell = null;
    target.price = null;
    target.descriptionCell = null;
    target.distanceCell = null;
    target.fab = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
