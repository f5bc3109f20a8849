/*
 * Builds the ordered list of display items for one article page from a Content record, choosing
 * per reader which parts and ad slots appear. parse fills a new list through a fixed chain of
 * append steps: kicker, title, top ad, subtitle, then either a subscription banner or media,
 * byline and body. Two fields shared by the steps carry ad state, so an early decision to drop ads
 * covers every later slot. The list is wrapped in an Article with the content's title, link,
 * section and origin id.
 */
package com.meltenex.epinews.application.article;

import com.meltenex.epinews.api.domain.content.BodyItem;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArticleParser {

    /**
     * Cleared for a premium reader or for premium content; while false, appendAd adds nothing.
     */
    private boolean availableAds = true;
    private Content content;
    /**
     * Set once the body loop has placed CPM_R_DCHAB, so parse does not add it again at the end.
     */
    private boolean isInnerBodyAdAppend = false;
    private UserStatus userStatus;

    /*
       Constructors
         */

    public ArticleParser(UserStatus userStatus){
        this.userStatus = userStatus;
        if (userStatus.getCurrentUser() !=  null && userStatus.getCurrentUser().isPremium()) availableAds = false;
    }

    /*
    Methods
    */

    Article parse(Content content){
        if (content.isPremium()) availableAds = false;
        this.content = content;
        List<ArticleItem> items = new ArrayList<>();
        items = appendKicker(items);
        items = appendTitle(items);
        items = appendAd(items, DfpAdsManager.Position.CPM_M.name());
        items = appendSubtitle(items);
        // isLogged is tested first, so getCurrentUser is read only for a signed-in reader.
        if (content.isPremium() && (!userStatus.isLogged() || !userStatus.getCurrentUser().isPremium())){
            items = appendSubscriptionBanner(items);
        } else {
            items = appendImageOrVideo(items);
            items = appendByline(items);
            items = appendBodyItems(items);
        }
        // With fewer than five body items, or on the banner path, CPM_R_DCHAB lands at the end
        // instead.
        if (!isInnerBodyAdAppend) items = appendAd(items, DfpAdsManager.Position.CPM_R_DCHAB.name());
        return new Article(content.getTitle(), content.getLink(), items, content.getSectionId(), content.isPremium(), content.getContentId().getOriginId());
    }

    private List<ArticleItem> appendAd(List<ArticleItem> items, String adPosition){
        if (availableAds) items.add(new ArticleItem(ArticleItem.Type.AD, adPosition, content.isPremium()));
        return items;
    }

    private List<ArticleItem> appendSubscriptionBanner(List<ArticleItem> items){
        items.add(new ArticleItem(ArticleItem.Type.SUBSCRIPTION_BANNER));
        return items;
    }

    private List<ArticleItem> appendSubtitle(List<ArticleItem> items){
        if (content.getSubtitle() != null) items.add(new ArticleItem(ArticleItem.Type.SUBTITLE, content.getSubtitle(), content.isPremium()));
        return items;
    }

    private List<ArticleItem> appendByline(List<ArticleItem> items){
        String date = new SimpleDateFormat("dd.MM.yy | HH:mm", Locale.getDefault()).format(content.getDate());
        // The byline is the signature, a space, then the date; without a signature it is the date
        // alone.
        String signature = content.getSignature() != null ? content.getSignature() + " "+ date : date;
        items.add(new ArticleItem(ArticleItem.Type.BYLINE, signature, content.isPremium()));
        return items;
    }

    /**
     * Ad slots follow source positions: CPM_R_DCHA comes after the first body item and CPM_R_DCHAB
     * after the fifth. Six items give item0, DCHA, item1 to item4, DCHAB, item5.
     */
    private List<ArticleItem> appendBodyItems(List<ArticleItem> items){
        List<BodyItem> bodyItems = content.getBody().getItems();
        int i = 0;
        for (BodyItem bodyItem : bodyItems){
            try {
                items.add(parseBodyItem(bodyItem));
            } catch (IllegalArgumentException e) {
                // A failing item is dropped but the counter still advances, so ad positions do not
                // shift.
                e.printStackTrace();
            }
            if (i == 0) items = appendAd(items, DfpAdsManager.Position.CPM_R_DCHA.name());
            if (i ==4) {
                items = appendAd(items, DfpAdsManager.Position.CPM_R_DCHAB.name());
                isInnerBodyAdAppend = true;
            }
            i++;
        }
        return items;
    }

    private ArticleItem parseBodyItem(BodyItem bodyItem) {
        String value = bodyItem.getValue();
        boolean premium =  content.isPremium();
        switch (bodyItem.getType()){
            // EMBED becomes a VIDEO_LIGA cell; any other type becomes a paragraph.
            case EMBED: return new ArticleItem(ArticleItem.Type.VIDEO_LIGA, value, premium);
            default: return new ArticleItem(ArticleItem.Type.BODY_PARAGRAPH, value, premium);
        }
    }

    private List<ArticleItem> appendImageOrVideo(List<ArticleItem> items) {
        boolean isPremiumUser = userStatus.isLogged() && userStatus.getCurrentUser().isPremium();
        // The order is VideoLaLiga, then plain video, then image; either video needs free content
        // or a signed-in premium reader.
        if (content.getVideoLaLiga() != null &&  (!content.isPremium() || isPremiumUser )) {
            String videoUrl = content.getVideoLaLiga();
            items.add(new ArticleItem(ArticleItem.Type.VIDEO_LIGA, videoUrl, content.isPremium()));
        } else if (content.getVideoUrl() != null && (!content.isPremium() || isPremiumUser )){
            String videoUrl = content.getVideoUrl();
            items.add(new ArticleItem(ArticleItem.Type.VIDEO, videoUrl, content.isPremium()));
        } else if (content.getImageUrl() != null) {
            String imageUrl = content.getImageUrl();
            items.add(new ArticleItem(ArticleItem.Type.IMAGE, imageUrl, content.isPremium()));
        }
        return items;
    }

    private List<ArticleItem> appendTitle(List<ArticleItem> items) {
        // A missing title aborts the whole parse.
        if (content.getTitle() == null) throw new IllegalStateException("Title not found");
        String title = content.getTitle();
        items.add(new ArticleItem(ArticleItem.Type.TITLE, title, content.isPremium()));
        return items;
    }

    private List<ArticleItem> appendKicker(List<ArticleItem> items){
        if (content.getSectionName() != null) {
            String sectionName = content.getSectionName();
            String epigraph = content.getEpigraph();
            // Section Sports with epigraph Football gives "Sports - Football"; an empty or equal
            // epigraph leaves "Sports".
            if (epigraph != null && !epigraph.isEmpty() && !sectionName.equals(epigraph)) sectionName = sectionName + " - " + epigraph;
            items.add(new ArticleItem(ArticleItem.Type.KICKER, sectionName, content.isPremium()));
        } return items;
    }

}
