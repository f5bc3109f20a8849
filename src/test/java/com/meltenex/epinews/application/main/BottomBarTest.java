/*
 * Checks how the main screen's bottom bar is built for each site type, by reading tab labels,
 * clicking tabs and watching the fragment container. The site type is set on the backend before
 * the launcher starts and reset after each test, so every test begins from the default site. List
 * checks wait for an exact row count, re-finding the news list on each try because a tab click
 * swaps the fragment. The last test feeds the bar a new item list and also checks what the item
 * builder refuses.
 */
package com.meltenex.epinews.application.main;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.navigationbar.NavigationBarItem;
import com.meltenex.epinews.application.services.ServicesFragment;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.stub.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The bottom bar per site type: A has home / subscriber / services, B (remote config) home / services / latest; a new item list replaces it. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTest extends ScreenTest {

    @After
    public void resetSiteType() {
        // Without this reset a type B site would leak into the next test.
        BackendStub.setSiteType(null);
    }

    @Test
    public void typeASiteShowsSubscriberNewsAndServices() throws Exception {
        Activity activity = startLauncher();
        ViewGroup tabs = tabs(activity);
        assertEquals(Arrays.asList("Inicio", "Suscriptor", "Servicios"), visibleTexts(tabs));

        tabs.getChildAt(1).performClick();
        // Waits for exactly two rows in the subscriber list.
        List<String> subscriberNews = rowTexts(list(activity, 2));
        assertTrue(subscriberNews.toString(), subscriberNews.containsAll(Arrays.asList(
                "Las claves del nuevo plan de vivienda", "Entrevista con la autora del año")));

        tabs.getChildAt(2).performClick();
        waitFor("the services grid", () -> container(activity) instanceof ServicesFragment);
    }

    @Test
    public void typeBSiteShowsServicesAndLatestNewsWithoutLogin() throws Exception {
        // Must be set before the launcher starts, since the configuration is loaded then.
        BackendStub.setSiteType("B");
        Activity activity = startLauncher();
        ViewGroup tabs = tabs(activity);
        assertEquals(Arrays.asList("Inicio", "Servicios", "Últimas"), visibleTexts(tabs));
        // Type B sites hide both ways to log in: the toolbar action and the user status button.
        assertFalse(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_login).isVisible());
        assertFalse(activity.findViewById(R.id.menu_user_status_btn).isShown());
        // Screens injected after the start get the remote configuration too.
        assertEquals(Configuration.SiteType.TYPE_B, ((Bootstrap) activity.getApplication()).getConfiguration().getType());

        // The third tab on a type B site is the latest news.
        tabs.getChildAt(2).performClick();
        // The latest news of every section, with the three ad rows of eight counted cells.
        assertTrue(rowTexts(list(activity, 11)).contains("La ciudad que queremos"));

        tabs.getChildAt(1).performClick();
        waitFor("the services grid", () -> container(activity) instanceof ServicesFragment);
        RecyclerView drawer = activity.findViewById(R.id.recycler_drawer);
        // The drawer has 16 rows on the default site; dropping the two subscriber rows
        // ("Suscriptores" and its news) leaves 14.
        waitFor("the drawer without the subscriber group", () -> drawer.getAdapter().getItemCount() == 14);
    }

    @Test
    public void newItemsReplaceTheBarsOwnAndMayLackADrawable() throws Exception {
        MainActivity activity = (MainActivity) startLauncher();
        ViewGroup tabs = tabs(activity);
        // The old services label is kept so its colour can be checked after the bar drops it.
        TextView oldServices = tabs.getChildAt(2).findViewById(R.id.icon_name);
        // One item has a title and no image, the other an image and no title; both build.
        activity.appendNavBarItems(Arrays.asList(
                new NavigationBarItem.Builder().setId(0).setTitle("Inicio").build(),
                new NavigationBarItem.Builder().setId(2).setImage("http://127.0.0.1:8089/images/servicios.png").build()));
        // Two tabs rather than five: the new list replaces the three old tabs instead of adding to
        // them.
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // The removed services tab no longer follows the bar's clicks.
        assertEquals(ContextCompat.getColor(activity, R.color.colorDisable), oldServices.getCurrentTextColor());
        // With neither title nor image, building the item throws.
        assertThrows(NavigationBarItem.BuilderArgumentException.class, () -> new NavigationBarItem.Builder().setId(3).build());
    }

    private static ViewGroup tabs(Activity activity) {
        // The tab views sit in the bar view's first child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.navigation_bar_view)).getChildAt(0);
        // Waits for the three tabs every site type starts with, so it must run before the bar's
        // items are replaced.
        waitFor("the bottom bar", () -> tabs.getChildCount() == 3);
        return tabs;
    }

    private static Fragment container(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The news list of the fragment in the container, once it holds the given number of rows. */
    private static RecyclerView list(Activity activity, int rows) {
        waitFor(rows + " rows", () -> {
            // Re-found on every poll, since a tab switch puts a new fragment and list in the
            // container; null until the list exists.
            RecyclerView list = activity.findViewById(R.id.news_list);
            return list != null && list.getAdapter().getItemCount() == rows;
        });
        return activity.findViewById(R.id.news_list);
    }
}
