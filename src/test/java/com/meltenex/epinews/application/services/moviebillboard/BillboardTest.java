package com.meltenex.epinews.application.services.moviebillboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.ServicesTestBase;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13: cinemas, a cinema's films with their sessions, and one film with its trailer or its cover. */
@RunWith(RobolectricTestRunner.class)
public class BillboardTest extends ServicesTestBase {

    @Test
    public void aCinemaListsItsFilmsAndEachFilmShowsTrailerOrCoverSessionsAndDirector() throws Exception {
        CinemaListActivity billboard = openService("Cartelera", CinemaListActivity.class);
        refuseLocation(billboard);
        RecyclerView cinemas = billboard.findViewById(R.id.cinema_list_fragment);
        // Each row fills its address and phone from the cinema's own request.
        List<String> expected = Arrays.asList("Cines Centro / Oviedo / Tel. 985111222", "Yelmo Gijón / Gijón / Tel. 985333444",
                "Cine Club Avilés");
        waitFor("the cinemas and their details", () -> expected.equals(rows(cinemas)));

        clickRow(cinemas, "Cines Centro");
        MovieListActivity films = startNext(billboard, MovieListActivity.class);
        assertEquals("Cines Centro", films.getTitle());
        RecyclerView list = films.findViewById(R.id.movie_list);
        waitFor("the films", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, films.findViewById(R.id.movie_list_progressbar).getVisibility());
        assertEquals(Arrays.asList(
                "El faro / Director: Marta Rico / Dos fareros pasan el invierno en una isla. / 17:30 | 20:30",
                "Verano en Llanes / Director: Iván Cueto / Una familia vuelve al pueblo de sus abuelos. / 18:00"), rows(list));

        clickRow(list, "El faro");
        MovieActivity trailer = startNext(films, MovieActivity.class);
        waitFor("the film", () -> visibleTexts(trailer.findViewById(R.id.movie_title)).contains("El faro"));
        assertEquals(View.VISIBLE, trailer.findViewById(R.id.movie_youtube_fragment).getVisibility());
        assertEquals(View.GONE, trailer.findViewById(R.id.movie_cover).getVisibility());
        assertTrue(visibleTexts(trailer.getWindow().getDecorView()).containsAll(Arrays.asList("17:30 | 20:30", "Director: Marta Rico")));

        clickRow(list, "Verano en Llanes");
        MovieActivity cover = startNext(films, MovieActivity.class);
        waitFor("the film", () -> visibleTexts(cover.findViewById(R.id.movie_title)).contains("Verano en Llanes"));
        assertEquals(View.GONE, cover.findViewById(R.id.movie_youtube_fragment).getVisibility());
        assertEquals(View.VISIBLE, cover.findViewById(R.id.movie_cover).getVisibility());
        assertTrue(visibleTexts(cover.getWindow().getDecorView()).containsAll(Arrays.asList("18:00", "Director: Iván Cueto")));
    }
}
