/*
 * Hosts the traffic screen, whose layout is set in onCreate, with an up button that goes back.
 * onCreate gets the user manager injected and then shows an interstitial ad for users who are not
 * logged in or not premium. The premium check is reached only for logged users because ||
 * short-circuits. navigate starts the screen from any activity with no extras.
 */
package com.meltenex.epinews.application.services.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import javax.inject.Inject;

public class TrafficActivity extends AppCompatActivity {

    @Inject
    UserManager userManager;

    public static void navigate(Activity origin) {
        origin.startActivity(new Intent(origin, TrafficActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        ((Bootstrap) getApplication()).getComponent().inject(this);

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        UserStatus status = userManager.getCurrentStatus().getValue();
        if (!status.isLogged() || !status.getCurrentUser().isPremium()) {
            dfpAdsManager.displayInterstitial(0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar up arrow as back and reports the event as handled.
        onBackPressed();
        return true;
    }
}
