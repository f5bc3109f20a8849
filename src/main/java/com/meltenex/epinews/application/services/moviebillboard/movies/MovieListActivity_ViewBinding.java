/*
 * Sets MovieListActivity's movie list and progress bar from views under a root and clears both on
 * unbind.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class MovieListActivity_ViewBinding implements Unbinder {
  private MovieListActivity target;

  @UiThread
  public MovieListActivity_ViewBinding(MovieListActivity target) {
    // Without a given root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieListActivity_ViewBinding(MovieListActivity target, View source) {
    this.target = target;

    target.movieList = Utils.findRequiredViewAsType(source, R.id.movie_list, "field 'movieList'", RecyclerView.class);
    // Each lookup throws if its view is missing or of another type, so both fields are non-null
    // after construction.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.movie_list_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw.
    this.target = null;

    target.movieList = null;
    target.progressBar = null;
  }
}
