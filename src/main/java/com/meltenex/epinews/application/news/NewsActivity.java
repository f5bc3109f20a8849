/*
 * Hosts one section's news list. navigate puts the section id and name into the Intent, and
 * onCreate reads them back and shows the name as the title. On first creation only, onCreate adds
 * a NewsFragment for that id and shows a full-screen ad, unless the current user is logged in and
 * premium. userManager is filled by the inject call, so that call has to come before the status
 * check.
 */
package com.meltenex.epinews.application.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import javax.inject.Inject;

public class NewsActivity extends AppCompatActivity {

    private static final String ARG_SECTION_ID = "sectionId";
    private static final String ARG_SECTION_NAME = "sectionName";

    @Inject
    UserManager userManager;

    /**
     * These extras are the only input onCreate reads, under the same two keys.
     */
    public static void navigate(Activity activity, int sectionId, String sectionName) {
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra(ARG_SECTION_ID, sectionId);
        intent.putExtra(ARG_SECTION_NAME, sectionName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ((Bootstrap) getApplication()).getComponent().inject(this);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // A missing extra gives section id 0, which is then passed to the fragment and to the ad
        // call.
        int sectionId = getIntent().getIntExtra(ARG_SECTION_ID, 0);
        String sectionName = getIntent().getStringExtra(ARG_SECTION_NAME);
        setTitle(sectionName);
        // A recreated activity, e.g. after a rotation, gets its fragment back from the fragment
        // manager and has shown its interstitial already.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, NewsFragment.newInstance(sectionId), "")
                    .disallowAddToBackStack()
                    .commit();
        }

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        // The status is read once here, so a login after this point doesn't change the ad decision
        // for this screen.
        UserStatus status = userManager.getCurrentStatus().getValue();
        // Example: an anonymous user or a logged-in non-premium user sees the interstitial; a
        // logged-in premium user doesn't.
        if (savedInstanceState == null && !(status.isLogged() && status.getCurrentUser().isPremium())) {
            dfpAdsManager.displayInterstitial(sectionId, DfpAdsManager.ScreenType.HOME);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back, returning to whatever screen opened this one;
        // true marks the event handled.
        onBackPressed();
        return true;
    }
}
