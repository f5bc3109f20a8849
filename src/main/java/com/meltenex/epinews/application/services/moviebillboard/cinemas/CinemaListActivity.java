/*
 * Screen that sets the cinema list layout and, after dependency injection, shows an interstitial
 * ad to anyone who is not a logged-in premium user. Its toolbar up arrow behaves like the back
 * button.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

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

public class CinemaListActivity extends AppCompatActivity {

    @Inject
    UserManager userManager;

    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, CinemaListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_list);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ((Bootstrap) getApplication()).getComponent().inject(this);

        // userManager is set only by the inject call above, so the ad check must stay after that
        // call.
        DfpAdsManager adsManager = new DfpAdsManager(this);
        UserStatus status = userManager.getCurrentStatus().getValue();
        // Premium users see no interstitial
        if (!status.isLogged() || !status.getCurrentUser().isPremium()) {
            adsManager.displayInterstitial(0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar up arrow as back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
