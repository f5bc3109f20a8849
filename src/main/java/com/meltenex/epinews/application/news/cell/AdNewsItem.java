/*
 * List cell for one ad slot; it carries the ad position and section id the ad view holder needs to
 * request an ad, and always reports AD_CELL as its type.
 */
package com.meltenex.epinews.application.news.cell;

import com.meltenex.epinews.support.ads.DfpAdsManager;

public class AdNewsItem implements NewsItem {
    private DfpAdsManager.Position position;
    private int sectionId;

    public AdNewsItem(DfpAdsManager.Position position, int sectionId) {
        this.position = position;
        this.sectionId = sectionId;
    }

    public DfpAdsManager.Position getPosition() {
        return position;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public int getType() {
        return AD_CELL;
    }
}
