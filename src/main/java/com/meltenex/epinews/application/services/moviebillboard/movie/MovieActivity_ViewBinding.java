/*
 * Looks up MovieActivity's views by id and assigns them to its @BindView fields, and clears those
 * fields again on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set, as onCreate does before ButterKnife.bind.
 */
package com.meltenex.epinews.application.services.moviebillboard.movie;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;
import com.meltenex.ui.cell.BodyParagraphCellView;
import com.meltenex.ui.cell.BylineCellView;
import com.meltenex.ui.cell.HeadlineCellView;
import com.meltenex.ui.cell.SubHeaderCellView;

public class MovieActivity_ViewBinding implements Unbinder {
  private MovieActivity target;

  public MovieActivity_ViewBinding(MovieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovieActivity_ViewBinding(MovieActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // its view has another type. Layout ids and field types must therefore match.
    target.movieContainer = Utils.findRequiredViewAsType(source, R.id.movie_detail_container, "field 'movieContainer'", ScrollView.class);
    target.movieTitleCellView = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movieTitleCellView'", HeadlineCellView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.movie_progressbar, "field 'progressBar'", ProgressBar.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.movie_cover, "field 'cover'", ImageView.class);
    target.youtubeFragment = Utils.findRequiredViewAsType(source, R.id.movie_youtube_fragment, "field 'youtubeFragment'", FrameLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.movie_description, "field 'description'", BodyParagraphCellView.class);
    target.movieSessions = Utils.findRequiredViewAsType(source, R.id.movie_sessions, "field 'movieSessions'", SubHeaderCellView.class);
    target.movieDirector = Utils.findRequiredViewAsType(source, R.id.movie_director, "field 'movieDirector'", BylineCellView.class);
  }

  @Override
  public void unbind() {
    MovieActivity target = this.target;
    // Bindings can be cleared once. Because target is set to null here, a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.movieContainer = null;
    target.movieTitleCellView = null;
    target.progressBar = null;
    target.cover = null;
    target.youtubeFragment = null;
    target.description = null;
    target.movieSessions = null;
    target.movieDirector = null;
  }
}
