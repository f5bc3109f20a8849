/*
 * bind subscribes to the user status, and every status emitted calls loadArticle. loadArticle
 * cancels any load still running and fetches the article for that status on the io scheduler,
 * delivering it on the main thread. The loaded article is kept for sharing. unbind disposes both
 * subscriptions.
 */
package com.meltenex.epinews.application.article;

import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.application.socialshare.ShareInfo;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one article for the current user and loads it again whenever the user status changes, so
 * premium content unlocks after a login.
 */
public class ArticleFragmentPresenter {

    private ArticleFragmentScreen screen;
    private GetArticle getArticle;
    private UserManager userManager;
    private ContentId contentId;
    /**
     * Last article shown; it stays null until the first load succeeds.
     */
    private Article article;
    private Disposable disposableUserManager;
    private Disposable disposableArticle;

    public ArticleFragmentPresenter(GetArticle getArticle, UserManager userManager) {
        this.getArticle = getArticle;
        this.userManager = userManager;
    }

    public void bind(ArticleFragmentScreen screen, ContentId contentId) {
        this.screen = screen;
        this.contentId = contentId;
        // The status subject replays the current status, so this also makes the first load.
        disposableUserManager = userManager.getCurrentStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::loadArticle);
    }

    private void loadArticle(UserStatus userStatus) {
        // Disposing the previous load keeps a slow result for an older status from replacing the
        // result for the newer one.
        if (disposableArticle != null) {
            disposableArticle.dispose();
        }
        // A failure shows the data error and ends only this load; the status subscription stays
        // active, so the next status change tries again.
        disposableArticle = getArticle.execute(contentId, userStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::showArticle, throwable -> screen.showDataError());
    }

    private void showArticle(Article article) {
        this.article = article;
        screen.showArticle(article);
    }

    /**
     * Does nothing until the article has loaded.
     */
    public void onShareClick() {
        if (article != null) {
            screen.share(new ShareInfo(article.getTitle(), article.getUrl()));
        }
    }

    public void unbind() {
        // The checks let unbind run before bind, or twice, without error.
        if (disposableUserManager != null && !disposableUserManager.isDisposed()) {
            disposableUserManager.dispose();
        }
        if (disposableArticle != null && !disposableArticle.isDisposed()) {
            disposableArticle.dispose();
        }
    }
}
