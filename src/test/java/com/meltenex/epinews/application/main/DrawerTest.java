/*
 * Checks the main screen's side drawer, which groups subscriber rows, backend sections and
 * services, and what a click on each kind of row or control starts. Row positions in the clicks
 * follow the order asserted on the drawer's texts. The second test replaces RxJava's io scheduler
 * with a TestScheduler, so the test decides when background loads run relative to the presenter's
 * unbind.
 */
package com.meltenex.epinews.application.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer: subscriber group, the backend's sections, the services; a section, a url, the user button, the free area; no load after the screen unbinds. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends ScreenTest {

    @Test
    public void drawerListsSectionsAndServicesAndOpensThem() throws Exception {
        Activity activity = startLauncher();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        RecyclerView drawer = activity.findViewById(R.id.recycler_drawer);
        // Waits for all 16 rows: three group headers plus their 13 entries.
        waitFor("the drawer's groups", () -> drawer.getAdapter().getItemCount() == 16);
        // Visible sections only, without the home one.
        assertEquals(Arrays.asList("Suscriptores", "Noticias Suscriptor",
                "Secciones", "Asturias", "Deportes", "Cultura", "Economía", "Opinión", "Última hora",
                "Servicios", "Tráfico", "Agenda", "Guía comercial", "Guía TV", "En directo", "Cartelera"), rowTexts(drawer));

        // Row 8 is "Última hora", a section that opens its URL in a browser rather than a list.
        row(drawer, 8).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:8089/portal/ultima-hora", browser.getDataString());

        // Row 7 is "Opinión", opened as a section screen titled after it.
        row(drawer, 7).performClick();
        Activity section = startNext(activity, NewsActivity.class);
        assertEquals("Opinión", section.getTitle().toString());
        RecyclerView news = section.findViewById(R.id.news_list);
        waitFor("the section's news", () -> news.getAdapter().getItemCount() == 1);
        // The opinion section: no highlight, and the signature as kicker.
        assertEquals("DefaultContentCellView", row(news, 0).getClass().getSimpleName());
        // The kicker text comes before the title in the opinion cell.
        assertEquals(Arrays.asList("María Fernández", "La ciudad que queremos"), rowTexts(news));

        activity.findViewById(R.id.menu_user_status_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The consent preferences of the Didomi stand-in draw nothing: the free area only has to reach them.
        waitFor("the click debounce", () -> true);
        View navigation = activity.findViewById(R.id.navigation_main);
        // performClick returns true only if a click listener ran, which shows the free area is
        // wired.
        assertTrue(navigation.performClick());
    }

    @Test
    public void drawerStopsLoadingWhenTheScreenUnbinds() throws Exception {
        // The io work runs only when the test triggers it.
        TestScheduler io = new TestScheduler();
        // Every io scheduler request now gets the TestScheduler, so nothing runs until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            MainActivity activity = (MainActivity) startLauncher();
            // Runs the configuration load queued at start.
            io.triggerActions();
            waitFor("the configuration", () -> activity.findViewById(R.id.main_progress_bar).getVisibility() == View.GONE);
            activity.presenter.unbind();
            // The drawer's load runs only now, after the unbind, so its result must be dropped.
            io.triggerActions();
            // Drains the main looper so any result posted back would already have reached the
            // adapter.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_drawer)).getAdapter().getItemCount());
        } finally {
            // Restores the default io scheduler even when an assertion fails, so later tests
            // aren't stalled.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
