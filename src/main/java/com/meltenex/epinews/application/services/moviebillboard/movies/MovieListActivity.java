/*
 * Screen that lists the films of one cinema and opens a film's detail screen on tap. navigate
 * passes the cinema id and name as extras. onCreate reads them, gets the presenter and user
 * manager injected, wires a MoviesAdapter whose taps arrive through a PublishSubject, and binds
 * the presenter, which later calls showMovies with the loaded list. onDestroy unbinds the
 * presenter and drops the tap subscription.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class MovieListActivity extends AppCompatActivity implements MovieListScreen {

    /**
     * Extra keys shared by navigate and onCreate; both sides must use the same strings or the
     * extras read back as null.
     */
    private static final String ARG_CINEMA_ID = "ARG_CINEMA_ID";
    private static final String ARG_CINEMA_NAME = "ARG_CINEMA_NAME";

    @Inject
    MovieListPresenter presenter;
    @Inject
    UserManager userManager;
    @BindView(R.id.movie_list)
    RecyclerView movieList;
    @BindView(R.id.movie_list_progressbar)
    ProgressBar progressBar;
    private MoviesAdapter moviesAdapter;
    private Disposable disposableCellClick;

    public static void navigate(Activity activity, String cinemaId, String cinemaName) {
        Intent intent = new Intent(activity, MovieListActivity.class);
        intent.putExtra(ARG_CINEMA_ID, cinemaId);
        intent.putExtra(ARG_CINEMA_NAME, cinemaName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        String cinemaId = getIntent().getStringExtra(ARG_CINEMA_ID);
        String cinemaName = getIntent().getStringExtra(ARG_CINEMA_NAME);

        setTitle(cinemaName);


        ((Bootstrap) getApplication()).getComponent().inject(this);

        // Binding runs after setContentView so the annotated views exist in the inflated layout;
        // the injection just above must come before presenter.bind and the userManager read below.
        ButterKnife.bind(this);
        movieList.setLayoutManager(new LinearLayoutManager(this));

        // The subject carries taps from the adapter to this activity; the subscriber opens
        // MovieActivity with the tapped film's id plus this cinema's id and name.
        PublishSubject<MovieListItem> movieClick = PublishSubject.create();
        disposableCellClick = movieClick
                .subscribe(item -> {
                    MovieActivity.navigate(this, item.getMovieId().getMovieId(), cinemaId, cinemaName);
                });

        moviesAdapter = new MoviesAdapter(movieClick);
        movieList.setAdapter(moviesAdapter);
        presenter.bind(this, cinemaId);

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        // getValue reads the current user status without waiting. The premium check runs only for
        // a logged user, so getCurrentUser is not read when logged out. Users who are not logged
        // in or not premium see an interstitial.
        UserStatus status = userManager.getCurrentStatus().getValue();
        if (!status.isLogged() || !status.getCurrentUser().isPremium()) {
            dfpAdsManager.displayInterstitial(0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showMovies(List<MovieListItem> movies) {
        moviesAdapter.load(movies);
        // The spinner stays visible until the first list arrives, even if that list is empty.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        presenter.unbind();
        disposableCellClick.dispose();
        super.onDestroy();
    }
}
