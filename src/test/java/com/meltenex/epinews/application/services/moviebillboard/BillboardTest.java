/*
 * Tests the cinema billboard and its failure paths: a cinema list whose rows fill in address and
 * phone from a second request per cinema, a cinema's film list, and a film screen that shows
 * either a trailer fragment or a cover image. Every test runs with the main thread's uncaught
 * exception handler replaced by one that records into crashes, so a failed asynchronous load that
 * would end the app shows up as a non-empty list. Other tests rebind recycled rows and destroy a
 * film screen mid-load, to check that late answers reach only the row or screen they belong to.
 */
package com.meltenex.epinews.application.services.moviebillboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.services.ServicesTestBase;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaItem;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListFragment;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity;
import com.meltenex.epinews.support.Bootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: cinemas, a cinema's films with their sessions, and one film with its trailer or its cover. */
@RunWith(RobolectricTestRunner.class)
public class BillboardTest extends ServicesTestBase {

    /** What reaches the main thread's uncaught exception handler, which on a device ends the app. */
    private final List<Throwable> crashes = new ArrayList<>();
    /**
     * The handler in place before each test, kept so restoreHandler can put it back.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void collectCrashes() {
        handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Set before any activity starts, so crashes from the very first loads are captured; the
        // lambda only collects and does not rethrow.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void restoreHandler() {
        // Runs after every test, including failed ones, so the collecting handler never carries
        // into another test on the same thread.
        Thread.currentThread().setUncaughtExceptionHandler(handler);
    }

    @Test
    public void aCinemaListsItsFilmsAndEachFilmShowsTrailerOrCoverSessionsAndDirector() throws Exception {
        CinemaListActivity billboard = openService("Cartelera", CinemaListActivity.class);
        refuseLocation(billboard);
        RecyclerView cinemas = billboard.findViewById(R.id.cinema_list_fragment);
        // Each row fills its address and phone from the cinema's own request.
        List<String> expected = Arrays.asList("Cines Centro / Oviedo / Tel. 985111222", "Yelmo Gijón / Gijón / Tel. 985333444",
                "Cine Club Avilés");
        // Address and phone arrive after the list itself, so one read could see bare names; the
        // wait polls until the rows match in full, with the third row expected as its name alone.
        waitFor("the cinemas and their details", () -> expected.equals(rows(cinemas)));

        clickRow(cinemas, "Cines Centro");
        MovieListActivity films = startNext(billboard, MovieListActivity.class);
        // The cinema's name is passed on as the film list's title.
        assertEquals("Cines Centro", films.getTitle());
        RecyclerView list = films.findViewById(R.id.movie_list);
        waitFor("the films", () -> list.getAdapter().getItemCount() > 0);
        // Checked only once the adapter has items, when the progress bar should already be hidden.
        assertEquals(View.GONE, films.findViewById(R.id.movie_list_progressbar).getVisibility());
        assertEquals(Arrays.asList(
                "El faro / Director: Marta Rico / Dos fareros pasan el invierno en una isla. / 17:30 | 20:30",
                "Verano en Llanes / Director: Iván Cueto / Una familia vuelve al pueblo de sus abuelos. / 18:00"), rows(list));

        clickRow(list, "El faro");
        MovieActivity trailer = startNext(films, MovieActivity.class);
        waitFor("the film", () -> visibleTexts(trailer.findViewById(R.id.movie_title)).contains("El faro"));
        // A film with a trailer shows the trailer fragment and hides the cover; the second film
        // below checks the opposite case.
        assertEquals(View.VISIBLE, trailer.findViewById(R.id.movie_youtube_fragment).getVisibility());
        assertEquals(View.GONE, trailer.findViewById(R.id.movie_cover).getVisibility());
        assertTrue(visibleTexts(trailer.getWindow().getDecorView()).containsAll(Arrays.asList("17:30 | 20:30", "Director: Marta Rico")));

        // The same film list is clicked again, and startNext returns the newly started film
        // screen, not the first one.
        clickRow(list, "Verano en Llanes");
        MovieActivity cover = startNext(films, MovieActivity.class);
        waitFor("the film", () -> visibleTexts(cover.findViewById(R.id.movie_title)).contains("Verano en Llanes"));
        assertEquals(View.GONE, cover.findViewById(R.id.movie_youtube_fragment).getVisibility());
        assertEquals(View.VISIBLE, cover.findViewById(R.id.movie_cover).getVisibility());
        assertTrue(visibleTexts(cover.getWindow().getDecorView()).containsAll(Arrays.asList("18:00", "Director: Iván Cueto")));
    }

    @Test
    public void failedLoadsOfTheCinemasAFilmListAndAFilmCrashNothing() throws Exception {
        // The screens below are reached by direct navigation from the main activity, not through
        // the cinema list.
        MainActivity main = openServicesGrid();
        // The stand-in holds no cinema C9 and no film F9.
        MovieListActivity.navigate(main, "C9", "Cine cerrado");
        // The started film list is not inspected; it only has to fail its load without crashing.
        startNext(main, MovieListActivity.class);
        MovieActivity.navigate(main, "F9", "C1", "Cines Centro");
        MovieActivity film = startNext(main, MovieActivity.class);
        // A failed film load hides the detail container, so waiting for GONE tells the test that
        // the request has finished.
        waitFor("the film's error", () -> film.findViewById(R.id.movie_detail_container).getVisibility() == View.GONE);

        // No server answers the cinemas' request.
        ApiConfiguration c = ((Bootstrap) RuntimeEnvironment.getApplication()).getConfiguration().getApiConfiguration();
        // Every value of the configuration is copied except the services base URL, which points at
        // a local port where no server answers, so the cinemas' request fails to connect.
        ApiService.setupInstance(new ApiConfiguration(c.getPortalId(), c.getMedia(), c.getAbbrev(), c.getPortalUrl(),
                "http://127.0.0.1:9/services", c.getApiRestBaseUrl(), c.getContentsBaseUrl(), c.getAccountBaseUrl(),
                c.getCommunityBaseUrl(), c.getCinemaFilmCoversBaseUrl(), c.getHomeId(), c.getAuth(), c.getSourceType()));
        clickRow(grid(main), "Cartelera");
        refuseLocation(startNext(main, CinemaListActivity.class));
        // The failed request is handled on the main looper, so it gets a second to run before
        // crashes is checked.
        idleASecond();
        // ApiService holds a single instance, so the original configuration goes back as soon as
        // the failing request has had its second.
        ApiService.setupInstance(c);
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aCinemaRowBoundAgainBeforeItsDetailArrivesShowsOnlyItsNewCinema() throws Exception {
        CinemaListActivity billboard = openService("Cartelera", CinemaListActivity.class);
        refuseLocation(billboard);
        RecyclerView cinemas = billboard.findViewById(R.id.cinema_list_fragment);
        waitFor("the details", () -> rows(cinemas).contains("Cines Centro / Oviedo / Tel. 985111222"));

        // Cines Centro's row asks its detail again, and a new list binds the row before the answer comes. The
        // stand-in holds no cinema C9, so that cinema's own detail fails.
        RecyclerView.ViewHolder row = cinemas.findViewHolderForAdapterPosition(0);
        // Binding position 0 again makes the row ask for the first cinema's detail a second time.
        cinemas.getAdapter().bindViewHolder(row, 0);
        ((CinemaListFragment) billboard.getSupportFragmentManager().findFragmentById(R.id.cinema_list_fragment)).showCinemas(
                Collections.singletonList(new CinemaItem.Builder().setCinemaId(new CinemaItem.CinemaId("C9")).setName("Cine cerrado").build()));
        cinemas.getAdapter().bindViewHolder(row, 0);
        idleASecond();
        // Only the name is expected: neither the late answer for the first cinema nor the failed
        // one for C9 may fill the row.
        assertEquals(Collections.singletonList("Cine cerrado"), rows(cinemas));
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aClosedFilmScreenAndAFilmRowBoundAgainShowNoOtherFilmsData() throws Exception {
        CinemaListActivity billboard = openService("Cartelera", CinemaListActivity.class);
        refuseLocation(billboard);
        RecyclerView cinemas = billboard.findViewById(R.id.cinema_list_fragment);
        // The wait is on the number of rows only, not on their details.
        waitFor("the cinemas", () -> cinemas.getAdapter().getItemCount() == 3);
        clickRow(cinemas, "Yelmo Gijón");
        MovieListActivity films = startNext(billboard, MovieListActivity.class);
        RecyclerView list = films.findViewById(R.id.movie_list);
        waitFor("the films", () -> list.getAdapter().getItemCount() == 2);

        // The film screen is closed before its film arrives: it goes on waiting, as nothing reaches it.
        clickRow(list, "La mina");
        // The film screen is built from the recorded intent and destroyed straight after create,
        // before its load can answer.
        ActivityController<MovieActivity> closed = Robolectric.buildActivity(MovieActivity.class,
                shadowOf(films).getNextStartedActivity()).create().destroy();
        idleASecond();
        // The progress bar is still visible, which shows that no answer reached the destroyed
        // screen's views.
        assertEquals(View.VISIBLE, closed.get().findViewById(R.id.movie_progressbar).getVisibility());

        // The row of Verano en Llanes bound again to La mina, which has no director.
        View row = row(list, 0);
        // The first row's holder is bound to position 1; since that film has no director, a
        // director line left over from the previous film would show up in the visible texts.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals(Arrays.asList("La mina", "Un documental sobre el último pozo.", "22:00"), visibleTexts(row));
    }

    /** Runs the main looper for a second, which the stand-in's answers take well under. */
    private static void idleASecond() {
        // The end time is fixed once, and the condition only turns true after the clock passes it,
        // so the wait lasts about a second whatever the screens do.
        long end = System.currentTimeMillis() + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > end);
    }
}
