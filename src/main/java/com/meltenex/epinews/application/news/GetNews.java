/*
 * Turns the contents of one section into list rows. getNews asks the service for the latest
 * contents when the section id equals the configured latest-news id, and for that section's
 * contents otherwise. execute flattens that list, maps each content to a ContentNewsItem and
 * collects the rows back into one list. The service call runs inside Single.create, so it runs
 * only when the Single is subscribed, once per subscription, on the subscriber's scheduler. An
 * exception thrown there reaches the subscriber as onError.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class GetNews {
    private ContentService contentService;
    private Configuration configuration;

    public GetNews(ContentService contentService, Configuration configuration) {
        this.contentService = contentService;
        this.configuration = configuration;
    }

    /**
     * Rows keep the service's order, since map and toList preserve it; an empty content list gives
     * an empty row list.
     */
    public Single<List<NewsItem>> execute(int sectionId) {
        return getNews(sectionId)
                .flatMapObservable(Observable::fromIterable)
                .map(content -> mapToViewModel(content, sectionId))
                .toList();
    }

    private NewsItem mapToViewModel(Content content, int sectionId) {
        // The row id pairs the content's own id with the section the list was asked for, not with
        // the content's origin section.
        ContentNewsItem.ContentId id = new ContentNewsItem.ContentId(content.getContentId().getId(), sectionId);
        return new ContentNewsItem.Builder()
                .setContentId(id)
                .setTitle(content.getTitle())
                .setImageUrl(content.getImageUrl())
                .setKicker(getKicker(content))
                .setPremium(content.isPremium())
                .setHasVideo(content.hasVideo()).build();
    }

    /**
     * Example: content from the opinion section with signature "J. Doe" gets "J. Doe"; otherwise
     * section "Sports" with epigraph "Tennis" gives "Sports - Tennis", and a null, empty or
     * section-equal epigraph gives just "Sports".
     */
    private String getKicker(Content content) {
        if (content.getContentId().getOriginId() == configuration.getOpinionSectionId() &&
                content.getSignature() != null && !content.getSignature().equals("")) {
            return content.getSignature();
        }
        if (content.getEpigraph() != null &&
                !content.getEpigraph().isEmpty() && !content.getSectionName().equals(content.getEpigraph())) {
            return content.getSectionName() + " - "+content.getEpigraph();
        }
        return content.getSectionName();
    }

    private Single<List<Content>> getNews(int sectionId) {
        return Single.create(emitter -> emitter.onSuccess(sectionId == configuration.getLatestNewsId() ?
                contentService.getLatestContents() : contentService.getContentsFrom(sectionId)));
    }
}
