/*
 * Looks up the fragment's list, error text and progress bar by id and type in the given root view
 * when constructed, and clears those three fields again on unbind.
 */
package com.meltenex.epinews.application.sections;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class SectionsFragment_ViewBinding implements Unbinder {
  private SectionsFragment target;

  public SectionsFragment_ViewBinding(SectionsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the view tree or the view is of
    // another class, and names the field in the message.
    target.sectionList = Utils.findRequiredViewAsType(source, R.id.section_list, "field 'sectionList'", RecyclerView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.sections_error_message, "field 'errorMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.sections_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SectionsFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionList = null;
    target.errorMessage = null;
    target.progressBar = null;
  }
}
