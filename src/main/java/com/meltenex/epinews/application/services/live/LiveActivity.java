/*
 * Shows a live score widget page in a WebView, with an up button in the action bar and a fixed
 * title. The presenter, injected through the application's component, chooses the URL and calls
 * back loadUrl. A progress bar stays visible until a page finishes loading. A user who is not
 * logged in or not premium gets an interstitial ad when the activity is created.
 */
package com.meltenex.epinews.application.services.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import javax.inject.Inject;

public class LiveActivity extends AppCompatActivity implements LiveScreen {

    @Inject LivePresenter presenter;
    @Inject UserManager userManager;

    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.progress_bar) ProgressBar progressBarView;

    /**
     * Starts the activity with a plain intent that carries no extras.
     */
    public static void navigate(Activity activity ){
        Intent intent = new Intent(activity, LiveActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Views must be bound before setupWebView, which uses webView at once and progressBarView
        // in the page callback.
        ButterKnife.bind(this);
        setupWebView();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle(R.string.service_in_live);
        ((Bootstrap)getApplication()).getComponent().inject(this);
        // presenter is set only by the inject call just above. bind loads a URL at once, so it has
        // to run after injection and after setupWebView has installed the client and enabled
        // JavaScript.
        presenter.bind(this);

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        // A logged-out user and a logged-in user who is not premium both get the interstitial.
        UserStatus status = userManager.getCurrentStatus().getValue();
        if(!status.isLogged() || !status.getCurrentUser().isPremium()) {
            dfpAdsManager.displayInterstitial(0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    private void setupWebView(){
        WebViewClient myWebViewClient = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page load, so the spinner is hidden once the first
                // page completes.
                progressBarView.setVisibility(View.GONE);
            }
        };

        webView.setWebViewClient(myWebViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        // The transparent background lets the activity's own layout show behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation does exactly what the back button does; returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }
}
