/*
 * Finds the web view and progress bar of a TVGuideActivity, by default under its window's decor
 * view. It stores them in the activity's fields and clears them on unbind.
 */
package com.meltenex.epinews.application.services.tvguide;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class TVGuideActivity_ViewBinding implements Unbinder {
  private TVGuideActivity target;

  @UiThread
  public TVGuideActivity_ViewBinding(TVGuideActivity target) {
    // This constructor searches the whole window, so the activity's content view must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVGuideActivity_ViewBinding(TVGuideActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVGuideActivity target = this.target;
    // Only the first unbind succeeds; later calls throw, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBarView = null;
  }
}
