/*
 * Shows one ad cell in the news list: it gets a publisher ad view for the cell's section and
 * position, adds it to the holder's root view and starts loading. The cell stays hidden until the
 * ad loads; a failed load hides it again, except for the debug position, which turns green
 * instead.
 */
package com.meltenex.epinews.application.news.viewholders;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.application.news.NewsAdapter;
import com.meltenex.epinews.application.news.cell.AdNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.ads.NotAvailableAdException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdViewHolder extends RecyclerView.ViewHolder implements NewsAdapter.NewsItemViewHolder {
    private PublisherAdView adView;
    private final DfpAdsManager dfpAdsManager;
    private AdNewsItem item;
    /**
     * When null, a failed ad hides its cell; when it equals a position value, that slot stays
     * visible and turns green on both load and failure.
     */
    private String debugPosition = null; // Ad position highlighted in green for debugging.

    /**
     * Constructor.
     * @param itemView the current view.
     */
    public AdViewHolder(View itemView) {
        super(itemView);

        // Hidden from the start so an empty slot takes no space before an ad is bound and loaded.
        itemView.setVisibility(View.GONE);
        dfpAdsManager = new DfpAdsManager(this.itemView.getContext());
    }

    /**
     * Does nothing when no ad view is mounted; otherwise stops, detaches and destroys it and
     * clears the field so the next bind starts fresh.
     */
    private void unmountAdView(ViewGroup parent) {
        if (adView != null) {
            Log.d("AdViewHolder", "AdView not null!!!");
            adView.pause();
            parent.removeView(adView);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void setViewModel(NewsItem viewModel) {
        // Holders are reused, so the cell is hidden and any previous ad view is paused, removed and
        // destroyed before the new one is added.
        itemView.setVisibility(View.GONE);

        item = (AdNewsItem) viewModel;
        final String position = item.getPosition().getValue();

        ViewGroup parent = (ViewGroup) itemView;

        unmountAdView(parent);
        int sectionId = item.getSectionId();

        // Without an ad for this section and position, the method returns with the cell hidden and
        // no ad view attached.
        try {
            adView = dfpAdsManager.getAdView(sectionId, position, DfpAdsManager.ScreenType.HOME);
        } catch (NotAvailableAdException e) {
            e.printStackTrace();
            return;
        }

        parent.setVisibility(View.VISIBLE);
        parent.addView(adView);
        // Resets a green mark left from an earlier bind of this recycled holder.
        if (this.debugPosition != null) {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("AdViewHolder", "Ad " + position + " failed. Error " + errorCode);

                if (position.equals(debugPosition)) {
                    Log.d("AdViewHolder", "green for position " + position);
                    itemView.setBackgroundColor(Color.GREEN);
                } else {
                    itemView.setVisibility(View.GONE);
                    parent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d("AdViewHolder", "Show Ad " + position);
                itemView.setVisibility(View.VISIBLE);

                if (position.equals(debugPosition)) {
                    itemView.setBackgroundColor(Color.GREEN);
                }
            }
        });

        // The listener is set before loading begins so this load's result reaches it.
        dfpAdsManager.loadAd(adView);
    }

}
