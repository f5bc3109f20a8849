/*
 * Shows a TV guide web page in a WebView. onCreate binds the views, configures the WebView,
 * injects the presenter and user manager, and then binds the presenter, which calls back into
 * loadUrl. The progress bar hides when a page finishes loading. Users who are not logged-in
 * premium users get an interstitial ad on creation.
 */
package com.meltenex.epinews.application.services.tvguide;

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

public class TVGuideActivity extends AppCompatActivity implements TVGuideScreen {
    @BindView(R.id.progress_bar)    ProgressBar progressBarView;
    @BindView(R.id.webview)         WebView webView;

    @Inject TVGuidePresenter presenter;
    @Inject UserManager userManager;

    public static void navigate(Activity activity){
        Intent intent = new Intent(activity, TVGuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // The views must be bound before setupWebView touches webView and progressBarView.
        ButterKnife.bind(this);
        setupWebView();

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle(R.string.title_activity_tv_guide);

        // Injection has to happen before presenter.bind below; otherwise presenter and userManager
        // would still be null.
        Bootstrap application = (Bootstrap) getApplication();
        application.getComponent().inject(this);

        presenter.bind(this);
        DfpAdsManager adsManager = new DfpAdsManager(this);

        UserStatus status = userManager.getCurrentStatus().getValue();

        // The ad shows unless the user is both logged in and premium; a logged-in non-premium user
        // still gets it. Short-circuit evaluation means isPremium is only reached when isLogged is
        // true.
        if (!(status.isLogged() && status.getCurrentUser().isPremium())) {
            adsManager.displayInterstitial(0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    private void setupWebView() {
        WebViewClient webViewClient = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page finish, including later navigations inside the WebView,
                // and leaves the bar hidden.
                progressBarView.setVisibility(View.GONE);
            }
        };

        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        // Transparent, so the layout background shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the action bar Up arrow as Back and reports the event as handled.
        onBackPressed();
        return true;
    }
}
