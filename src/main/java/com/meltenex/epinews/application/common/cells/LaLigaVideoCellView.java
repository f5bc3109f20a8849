/*
 * Cell that plays a web-embedded video inside a WebView, showing a progress bar until the page
 * finishes loading. init turns on JavaScript and sets the viewport options. It also installs a
 * client that hides the bar and hands URLs with one fixed prefix to an outside viewer instead of
 * the WebView. setUrl then loads the page with a fixed Referer header.
 */
package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meltenex.epinews.R;

import java.util.HashMap;
import java.util.Map;

public class LaLigaVideoCellView extends FrameLayout {

    /*
    Static
     */

    private static final int LAYOUT_ID = R.layout.cell_web_view;

    public LaLigaVideoCellView(Context context) {
        this(context, null);
    }

    public LaLigaVideoCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Hidden when any page finishes; nothing here shows it again.
     */
    private ProgressBar progressBar;

    public LaLigaVideoCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /*
    Injections
     */

    private WebView myWebView;

    private void init(Context context){
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        myWebView = findViewById(R.id.videoLigaWebView);
        progressBar = findViewById(R.id.videoLigaProgressBar);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport scales the page down to the cell's width.
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                LaLigaVideoCellView.this.progressBar.setVisibility(GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from navigating to prefixed URLs; other links
                // load in place.
                return url.startsWith("https://track.adform.net/videoad/c/");
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // A prefixed resource fetched by the page also fires an ACTION_VIEW intent through
                // the context captured by init.
                if (url.startsWith("https://track.adform.net/videoad/c/")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(i);
                }
            }

        });

    }

    /*
    Methods
     */

    public void setUrl(String url){
        Log.d("LaLigaVideoCellView", "Load url: " + url);
        // Headers passed to loadUrl apply to this request only.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "https://www.news-site.example/");
        myWebView.loadUrl(url, extraHeaders);
    }

}
