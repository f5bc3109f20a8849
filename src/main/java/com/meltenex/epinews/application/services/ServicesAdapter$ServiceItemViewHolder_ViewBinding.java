/*
 * Finds the image and title views of one service cell by id and type when constructed, and nulls
 * them on unbind. This means a view holder's fields are set before its setViewModel runs.
 */
package com.meltenex.epinews.application.services;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class ServicesAdapter$ServiceItemViewHolder_ViewBinding implements Unbinder {
  private ServicesAdapter.ServiceItemViewHolder target;

  public ServicesAdapter$ServiceItemViewHolder_ViewBinding(ServicesAdapter.ServiceItemViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.service_item_image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.service_item_title, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicesAdapter.ServiceItemViewHolder target = this.target;
    // Unbinding twice throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
