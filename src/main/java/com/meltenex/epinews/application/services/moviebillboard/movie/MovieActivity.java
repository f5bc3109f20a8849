/*
 * Shows the detail screen for one movie. navigate packs the movie id, cinema id and cinema name
 * into the Intent, and onCreate reads them back, injects dependencies and hands the ids to the
 * presenter, which later calls loadMovie or showError. loadMovie fills the bound views and chooses
 * between a cover image and an embedded YouTube player. Users who are not both logged in and
 * premium also get an interstitial ad. onDestroy unbinds the presenter.
 */
package com.meltenex.epinews.application.services.moviebillboard.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;
import com.meltenex.ui.cell.BodyParagraphCellView;
import com.meltenex.ui.cell.BylineCellView;
import com.meltenex.ui.cell.HeadlineCellView;
import com.meltenex.ui.cell.SubHeaderCellView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class MovieActivity extends AppCompatActivity implements MovieScreen {
  /**
   * These Intent extra keys are shared by navigate and onCreate, so both must use the same
   * constants.
   */
  private static final String ARG_MOVIE_ID = "ARG_MOVIE_ID";
  private static final String ARG_CINEMA_ID = "ARG_CINEMA_ID";
  private static final String ARG_CINEMA_NAME = "ARG_CINEMA_NAME";

  @Inject UserManager userManager;

  @BindView(R.id.movie_detail_container) ScrollView movieContainer;
  @BindView(R.id.movie_title) HeadlineCellView movieTitleCellView;
  @BindView(R.id.movie_progressbar) ProgressBar progressBar;
  @BindView(R.id.movie_cover) ImageView cover;
  @BindView(R.id.movie_youtube_fragment) FrameLayout youtubeFragment;
  @BindView(R.id.movie_description) BodyParagraphCellView description;
  @BindView(R.id.movie_sessions) SubHeaderCellView movieSessions;
  @BindView(R.id.movie_director) BylineCellView movieDirector;

  @Inject MoviePresenter presenter;
  private YouTubePlayerFragment youTubePlayerFragment;

  public static void navigate(Activity activity, String movieId, String cinemaId, String cinemaName){
    Intent intent = new Intent(activity, MovieActivity.class);
    intent.putExtra(ARG_MOVIE_ID, movieId);
    intent.putExtra(ARG_CINEMA_ID, cinemaId);
    intent.putExtra(ARG_CINEMA_NAME, cinemaName);

    activity.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_movie);

    // getSupportActionBar returns null when the activity has no action bar. Up presses are routed
    // to onBackPressed in onSupportNavigateUp.
    if(getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    String movieId = getIntent().getStringExtra(ARG_MOVIE_ID);
    String cinemaId = getIntent().getStringExtra(ARG_CINEMA_ID);
    String cinemaName = getIntent().getStringExtra(ARG_CINEMA_NAME);

    setTitle(cinemaName);

    ((Bootstrap) getApplication()).getComponent().inject(this);
    // bind starts the fetch before ButterKnife.bind fills the view fields that loadMovie and
    // showError write to. Those callbacks come through the main-thread scheduler, so they run only
    // after onCreate has returned.
    presenter.bind(this, new MovieItem.MovieId(movieId, cinemaId));
    ButterKnife.bind(this);

    DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
    // Thanks to the short-circuit ||, getCurrentUser is read only when isLogged is true. The
    // interstitial is skipped only for a logged-in premium user.
    UserStatus userStatus = userManager.getCurrentStatus().getValue();
    if (!userStatus.isLogged() || !userStatus.getCurrentUser().isPremium()) {
      dfpAdsManager.displayInterstitial(0, DfpAdsManager.ScreenType.NEWS);
    }
  }

  /**
   * Makes the player frame visible and attaches a new player fragment to it. youTubeId is used
   * both to initialize the player and to load the video.
   */
  private void appendYoutubeFragment(String youTubeId) {
    youtubeFragment.setVisibility(View.VISIBLE);
    youTubePlayerFragment = YouTubePlayerFragment.newInstance();
    youTubePlayerFragment.initialize(youTubeId, new YouTubePlayer.OnInitializedListener() {
      @Override public void onInitializationSuccess(YouTubePlayer.Provider provider,
          YouTubePlayer youTubePlayer, boolean wasRestored) {
        // The video is loaded only on a fresh player, because a restored player keeps its own
        // state.
        if (!wasRestored){
          youTubePlayer.loadVideo(youTubeId);
        }
      }

      @Override public void onInitializationFailure(YouTubePlayer.Provider provider,
          YouTubeInitializationResult youTubeInitializationResult) {

      }
    });

    // The player goes into the same FrameLayout made visible at the top of this method. The
    // framework fragment manager is used because YouTubePlayerFragment is an android.app.Fragment.
    getFragmentManager().beginTransaction().add(R.id.movie_youtube_fragment, youTubePlayerFragment).commit();
  }

  @Override public boolean onSupportNavigateUp() {
    // The Up arrow behaves exactly like the back button.
    onBackPressed();
    return true;
  }

  @Override protected void onDestroy() {
    // Disposing the pending fetch keeps loadMovie and showError from reaching a destroyed
    // activity.
    presenter.unbind();
    super.onDestroy();
  }

  /**
   * The presenter calls this on the main thread. The progress bar is hidden only here, since
   * showError does not touch it.
   */
  @Override public void loadMovie(MovieItem item) {
    movieTitleCellView.setText(item.getTitle());

    appendMedia(item);

    this.description.setText(item.getDescription());
    movieSessions.setText(item.getSessions());
    appendDirector(item);

    progressBar.setVisibility(View.GONE);
  }

  private void appendDirector(MovieItem item) {
    // A null director means the film had no directors, and the line is then hidden rather than
    // left blank.
    if(item.getDirector() != null){
      movieDirector.setText("Director: " + item.getDirector());
    }else{
      movieDirector.setVisibility(View.GONE);
    }
  }

  private void appendMedia(MovieItem item) {
    // A cover image is shown only with an image URL and no trailer, so a trailer wins. Both set
    // shows just the player, and both null hides cover and player.
    if(item.getImageUrl() != null && item.getYouTubeId() == null){
      appendImage(item.getImageUrl());
    }else{
      cover.setVisibility(View.GONE);
    }

    if(item.getYouTubeId() == null){
      youtubeFragment.setVisibility(View.GONE);
    }else{
      appendYoutubeFragment(item.getYouTubeId());
    }
  }

  private void appendImage(String imageUrl) {
    youtubeFragment.setVisibility(View.GONE);

    cover.setVisibility(View.VISIBLE);
    // Picasso fetches the image off the main thread and sets it on the cover when it arrives.
    Picasso.get()
        .load(imageUrl)
        .into(cover);
  }

  @Override public void showError(Throwable exception) {
    // The whole scrollable content is hidden, and no message is shown.
    movieContainer.setVisibility(View.GONE);
  }
}
