/*
 * Looks up the fragment's recycler view, error text and progress bar inside a given root view and
 * writes them into the fragment's fields. unbind clears those fields again, and the binding holds
 * its target only until then.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class LeisureListFragment_ViewBinding implements Unbinder {
  private LeisureListFragment target;

  public LeisureListFragment_ViewBinding(LeisureListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, and puts the quoted field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LeisureListFragment target = this.target;
    // The first unbind nulls the target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.errorMessage = null;
    target.progressBar = null;
  }
}
