/*
 * Fetches one content record through ContentService and turns it into an Article, as a Single that
 * runs on whichever thread subscribes, since no scheduler is applied here.
 */
package com.meltenex.epinews.application.article;

import android.util.Log;

import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.user.UserStatus;

import io.reactivex.Single;

public class GetArticle {

    private ContentService contentService;

    /*
        Constructors
         */

    public GetArticle(ContentService contentService) {
        this.contentService = contentService;
    }

    /*
    Methods
    */

    public Single<Article> execute(ContentId id, UserStatus userStatus) {
        return getContent(id)
                .doOnError(throwable -> {
                    Log.e("GetArticle",throwable.getLocalizedMessage());
                })
                .map(new ArticleParser(userStatus)::parse);
    }

    private Single<Content> getContent(ContentId id) {
        return Single.create( emitter -> {
            try {
                emitter.onSuccess(contentService.getContent(id));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("GetArticle", e.getLocalizedMessage()+" "+ e.getClass());
                emitter.onError(e);
            }
                });
    }



}
