/*
 * Hosts a tabbed pager of leisure lists under a toolbar whose title follows the selected tab. On
 * creation it injects its dependencies, binds its views and asks for coarse location. The tabs are
 * built only once that request is settled: right away if permission is already held, after a
 * grant, or after a denial. The leisure type passed through navigate decides which tabs the
 * factory makes, and each tab page is a list fragment created by the inner adapter. Users who are
 * not logged in, or not premium, also get an interstitial on creation.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class LeisureListActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code that links the permission request to the annotated method and the callbacks
     * below.
     */
    private static final int RC_LOCATION = 111;

    public static void navigate(Activity activity, LeisureListFragment.Type leisureType) {
        navigate(activity, null, leisureType);
    }

    /**
     * Only the leisure type travels in the intent; setUpTabs reads it back under the same key.
     */
    public static void navigate(Activity activity, String title, LeisureListFragment.Type leisureType) {
        final Intent intent = new Intent(activity, LeisureListActivity.class);
        intent.putExtra(LeisureListFragment.ARG_LEISURE_TYPE, leisureType);
        activity.startActivity(intent);
    }

    @Inject
    UserManager userManager;
    @Inject
    LeisureTabFactory leisureTabFactory;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((Bootstrap)getApplication()).getComponent().inject(this);

        setContentView(R.layout.activity_leisure_list);

        // Binding needs the layout set just above. Until it runs, the toolbar, pager and tab
        // fields are null.
        ButterKnife.bind(this);

        // The title starts empty and is filled in by the tab listener once a tab is selected.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Builds the tabs now if permission is already held; otherwise a permission callback
        // builds them later.
        requiresPermissionLocation();

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        UserStatus status = userManager.getCurrentStatus().getValue();
        // Shows the interstitial unless the current status is a logged-in premium user.
        if (!status.isLogged() || !status.getCurrentUser().isPremium()) {
            dfpAdsManager.displayInterstitial(0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    private void setUpTabs() {
        // The type comes from the launching intent, where navigate put it.
        LeisureListFragment.Type type = (LeisureListFragment.Type)getIntent().getSerializableExtra(LeisureListFragment.ARG_LEISURE_TYPE);
        List<LeisureTabItems> tabs = leisureTabFactory.make(type);
        configureTabs(tabs);
    }

    private void configureTabs(final List<LeisureTabItems> tabs) {
        LeisureTabAdapter adapter = new LeisureTabAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Icons are set after setupWithViewPager, which creates one tab per adapter page, so each
        // index here has a tab.
        for (int i = 0; i < tabs.size(); i++)
            tabLayout.getTabAt(i).setIcon(tabs.get(i).getIcon());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On selection, the tab's name becomes the toolbar title and the highlighted icon
                // is shown. Unselection restores the plain icon.
                toolbar.setTitle(tabs.get(tab.getPosition()).getName());
                tab.setIcon(tabs.get(tab.getPosition()).getIconSelected());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(tabs.get(tab.getPosition()).getIcon());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The first tab is already selected after setup, so selecting it again would only count as
        // a reselect. Going to tab 1 and then back to tab 0 makes the listener apply the title and
        // highlighted icon at start. This needs at least two tabs.
        tabLayout.getTabAt(1).select();
        tabLayout.getTabAt(0).select();
    }

    @AfterPermissionGranted(RC_LOCATION)
    private void requiresPermissionLocation() {
        // Asks with a rationale dialog when coarse location is missing; otherwise it builds the
        // tabs at once.
        String[] permissions = {android.Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(getApplicationContext(), permissions)) {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, RC_LOCATION, permissions)
                            .setRationale(R.string.location_permission_message)
                            .setPositiveButtonText(R.string.location_permission_ask_ok)
                            .setNegativeButtonText(R.string.location_permission_ask_cancel)
                            .build());
        } else
            setUpTabs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions so it can call the grant and denial callbacks and
        // the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions runs requiresPermissionLocation again after a grant, and it builds the
        // tabs.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the user chose not to be asked again, a dialog points to the app settings. The tabs
        // are built either way, so the lists still load.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(null)
                    .setRationale(R.string.location_permission_no_ask)
                    .setPositiveButton(R.string.go_to_settings)
                    .setNegativeButton(R.string.location_permission_ask_cancel)
                    .build().show();
        }
        setUpTabs();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar acts the same as back.
        onBackPressed();
        return true;
    }

    /**
     * Creates one list fragment per tab. Each fragment gets its tab's name and type and a
     * one-based position, so the second tab gets 2.
     */
    private class LeisureTabAdapter extends FragmentPagerAdapter {
        private final List<LeisureTabItems> tabs;

        LeisureTabAdapter(FragmentManager fm, List<LeisureTabItems> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            LeisureTabItems tabItem = tabs.get(position);
            return LeisureListFragment.newInstance(tabItem.getName(), tabItem.getType(), (position+1));
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }
}
