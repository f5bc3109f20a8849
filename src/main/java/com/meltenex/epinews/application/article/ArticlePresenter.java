package com.meltenex.epinews.application.article;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.application.news.GetNews;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * Loads every article from the same origin so the screen can page through them, starting at the
 * one that was opened.
 */
public class ArticlePresenter {

    private ArticleId articleId;
    private Disposable disposable;
    private ArticleScreen screen;
    private GetNews getNews;

    /*
    Constructors
    */

    public ArticlePresenter(GetNews getNews) {
        this.getNews = getNews;
    }

    /*
    Methods
    */

    public void bind(ArticleScreen screen, ArticleId articleId){
        this.articleId = articleId;
        this.screen = screen;
        // getContents runs on the io scheduler, and the ids are delivered to the screen on the
        // main thread. When the origin's list fails, the opened article is shown alone, and its
        // page shows its own error if it cannot load either.
        disposable = getContents(articleId.getOriginId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMapObservable(Observable::fromIterable)
                .map(content ->  new ArticleId(content.getContentId().getId(), content.getContentId().getOriginId()))
                .toList()
                .subscribe(articleIds ->  showArticles(articleIds),
                        throwable -> showArticles(Collections.singletonList(articleId)));
    }

    private void showArticles(List<ArticleId> articleIds) {
        int currentArticle = 0;
        for (int i = 0; i< articleIds.size(); i++){
            // The last match wins, and if the opened article is not in the list the screen starts
            // at index 0.
            if (articleIds.get(i).getId() == articleId.getId()) currentArticle = i;
        }
        screen.showArticles(currentArticle, articleIds);
    }

    private Single<List<Content>> getContents(int originId) {
        // The API call blocks, and it runs only when the Single is subscribed.
        return Single.create(emitter ->  emitter.onSuccess(
                ApiService.getInstance().content().getContentsFrom(originId)));
    }

    public void unbind() {
        // bind must have run first, because it is the only place disposable is set.
        disposable.dispose();
    }

}
