/*
 * Receives the article ids to page through and the index to open first.
 */
package com.meltenex.epinews.application.article;

import java.util.List;

interface ArticleScreen {

    void showArticles(int currentItem, List<ArticleId> articles);

}
