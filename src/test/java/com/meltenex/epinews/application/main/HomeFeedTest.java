/*
 * Checks the main screen's home feed: the order of cell kinds, pull to refresh, and the screens a
 * tap on an article row or an epigraph row starts. Row kinds are compared by the simple class name
 * of each row's view. The second test builds each screen with a Robolectric controller, recreates
 * it and counts its fragments.
 */
package com.meltenex.epinews.application.main;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.article.ArticleActivity;
import com.meltenex.epinews.application.news.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home feed: cell kinds, home groups, ad rows, pull to refresh, a tap on an article and on an epigraph. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends ScreenTest {

    /**
     * Simple class names of the row views; ad rows are plain FrameLayouts.
     */
    private static final String H = "HighlightContentCellView", D = "DefaultContentCellView",
            E = "EpigraphCellView", AD = "FrameLayout";

    @Test
    public void homeFeedShowsGroupsAndAdsRefreshesAndOpensTaps() throws Exception {
        Activity activity = startLauncher();
        RecyclerView list = waitForView(activity, R.id.news_list);
        // Eight content and epigraph rows plus three ad rows make 11.
        waitFor("the home feed and its groups", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // The home's news, then Deportes and Cultura without the news already shown; highlights on the
        // first counted cell and on a video with image; ads after the 1st, 3rd and 8th counted cells.
        assertEquals(Arrays.asList(H, AD, D, H, AD, D, E, D, E, D, AD), rowKinds(list));
        assertEquals(Arrays.asList("Deportes"), visibleTexts(row(list, 6)));
        assertEquals(Arrays.asList("Cultura"), visibleTexts(row(list, 8)));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.news_swipe);
        // Refresh is fired by calling SwipeRefreshLayout's private listener through reflection,
        // since no swipe gesture is simulated.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The list is emptied at once when refresh starts, before the reload arrives.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor("the reloaded feed", () -> list.getAdapter().getItemCount() == 11);
        assertFalse(swipe.isRefreshing());

        row(list, 0).performClick();
        // peek leaves the intent queued, so startNext below can still start it.
        Intent article = shadowOf(activity).peekNextStartedActivity();
        assertEquals(1001, article.getIntExtra("articleId", 0));
        // Origin 1 is the home list the article was opened from.
        assertEquals(1, article.getIntExtra("originId", 0));
        Activity articleScreen = startNext(activity, ArticleActivity.class);
        waitFor("the article", () -> visibleTexts(articleScreen.getWindow().getDecorView())
                .contains("El puerto de Gijón bate su récord de tráfico"));

        // Row 6 is the "Deportes" epigraph; tapping it opens that section.
        row(list, 6).performClick();
        Activity section = startNext(activity, NewsActivity.class);
        assertEquals("Deportes", section.getTitle().toString());
        RecyclerView sectionList = section.findViewById(R.id.news_list);
        waitFor("the section's news", () -> sectionList.getAdapter().getItemCount() == 3);
        // The section list holds an article, a sub-section epigraph and another article.
        assertEquals(Arrays.asList("El Oviedo empata en el último minuto", "Deportes - Baloncesto",
                "El Alimerka Oviedo Baloncesto asegura el playoff"), rowTexts(sectionList));
    }

    /** The main and the section screen, stopped and recreated as on a rotation, keep one feed each. */
    @Test
    public void aRecreatedScreenKeepsOneFeed() throws Exception {
        Activity launcher = startLauncher();
        NewsActivity.navigate(launcher, 12, "Deportes");
        for (ActivityController<? extends AppCompatActivity> screen : Arrays.asList(
                Robolectric.buildActivity(MainActivity.class).setup(),
                Robolectric.buildActivity(NewsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup())) {
            waitForView(screen.get(), R.id.news_list);
            screen.recreate();
            waitForView(screen.get(), R.id.news_list);
            // After recreation the restored fragment is the only one, so no second feed was added.
            assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
            // Each screen is torn down before the next is built.
            screen.pause().stop().destroy();
        }
    }
}
