package com.meltenex.epinews.application.services;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.meltenex.epinews.AppTest;
import com.meltenex.epinews.R;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Ways in to the services, and the taps a user makes on their lists. */
public abstract class ServicesTestBase extends AppTest {

    /** The launcher, switched to the bottom bar's "Servicios" tab once the grid shows its cells. */
    protected static MainActivity openServicesGrid() throws Exception {
        MainActivity main = (MainActivity) startLauncher();
        waitFor("the bottom bar", () -> visibleTexts(main.findViewById(R.id.navigation_bar_view)).contains("Servicios"));
        click(main.findViewById(R.id.navigation_bar_view), "Servicios");
        waitFor("the services grid", () -> grid(main) != null && grid(main).getAdapter().getItemCount() > 0);
        return main;
    }

    protected static RecyclerView grid(MainActivity main) {
        return main.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
    }

    /** Opens the named service from the grid and starts the screen it asks for. */
    protected static <T extends Activity> T openService(String name, Class<T> screen) throws Exception {
        MainActivity main = openServicesGrid();
        clickRow(grid(main), name);
        return startNext(main, screen);
    }

    /** Taps the nearest clickable view that holds the text. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (visibleTexts(view).isEmpty()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        return visibleTexts(view).contains(text) ? view : null;
    }

    /** The list's row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(makeMeasureSpec(list.getWidth(), EXACTLY), makeMeasureSpec(list.getHeight(), EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of every row, each row's own joined by " / ". */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join(" / ", visibleTexts(row(list, i))));
        }
        return rows;
    }

    /** Scrolls to the first row that shows the text and taps it. */
    protected static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (visibleTexts(row).contains(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        fail("no row shows " + text + " in " + rows(list));
    }

    /** Selects the leisure tab at the position, and gives the name that the toolbar then shows. */
    protected static String selectTab(LeisureListActivity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(position).select();
        idle();
        return String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    /** The names of the leisure tabs, each selected in turn. */
    protected static List<String> tabNames(LeisureListActivity screen) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabCount(); i++) {
            names.add(selectTab(screen, i));
        }
        return names;
    }

    /** The list of the leisure tab with that title. */
    protected static RecyclerView page(LeisureListActivity screen, String title) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && title.equals(fragment.getArguments().getString(LeisureListFragment.ARG_LEISURE_TITLE))) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** The rows of the leisure tab's list, once it has loaded. */
    protected static List<String> rows(LeisureListActivity screen, String title) {
        waitFor(title, () -> page(screen, title).getAdapter().getItemCount() > 0);
        return rows(page(screen, title));
    }

    /**
     * The screen asked for the location and the user refuses it. Robolectric has no rationale to show, so the refusal
     * counts as final, and EasyPermissions starts its settings dialog, which the manifest must declare.
     */
    protected static void refuseLocation(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("the location was not asked", request);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settingsDialog = shadowOf(screen).getNextStartedActivity();
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", settingsDialog.getComponent().getClassName());
        assertNotNull("the settings dialog is not in the manifest", screen.getPackageManager().resolveActivity(settingsDialog, 0));
        idle();
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
