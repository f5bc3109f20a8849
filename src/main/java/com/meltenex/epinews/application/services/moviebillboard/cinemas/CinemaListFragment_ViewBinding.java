/*
 * Binds and unbinds the cinemasList field of a CinemaListFragment from a root view. The
 * constructor requires a RecyclerView with id cinemas_list in source; unbind clears the field and
 * may run only once, since a second call throws IllegalStateException.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class CinemaListFragment_ViewBinding implements Unbinder {
  private CinemaListFragment target;

  public CinemaListFragment_ViewBinding(CinemaListFragment target, View source) {
    this.target = target;

    target.cinemasList = Utils.findRequiredViewAsType(source, R.id.cinemas_list, "field 'cinemasList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CinemaListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cinemasList = null;
  }
}
