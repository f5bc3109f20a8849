/*
 * Looks up NewsFragment's four layout views by id in the inflated view and stores them in the
 * fragment's fields, and unbind clears them again. ButterKnife.bind in onCreateView runs this
 * constructor, so the fields are set before that method uses them. The Unbinder it returns is what
 * onDestroyView calls.
 */
package com.meltenex.epinews.application.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // this field in the error message.
    target.sectionList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'sectionList'", RecyclerView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.news_error_message, "field 'errorMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.news_progressbar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets a fragment that outlives its view stop holding the destroyed views.
    target.sectionList = null;
    target.errorMessage = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
  }
}
