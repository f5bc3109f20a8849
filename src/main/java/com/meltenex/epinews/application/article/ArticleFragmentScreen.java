package com.meltenex.epinews.application.article;

import com.meltenex.epinews.application.socialshare.ShareInfo;

/**
 * showArticle is delivered on the main thread, once at bind and again after each user status
 * change.
 */
interface ArticleFragmentScreen {

    void showArticle(Article article);

    void showDataError();

    void share(ShareInfo shareInfo);

}
