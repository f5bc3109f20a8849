/*
 * Callbacks the news presenter uses to drive a list view: clearing it, appending epigraph and news
 * cells group by group, reporting errors and asking for navigation.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;

import java.util.List;

interface NewsScreen {

    void showNetworkError();

    void showDataError();

    void navigateToContent(ContentId contentId);

    void navigateList(int sectionId, String title);

    void appendEpigraph(EpigraphNewsItem epigraph);

    void appendNews(List<NewsItem> news);

    void clearList();

}
