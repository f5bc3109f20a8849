/*
 * Loads section items when a screen binds and keeps the last loaded list, so that a clicked
 * position can be turned back into an item. Failures reach the screen as a network or a data
 * error. bind must precede unbind, since unbind disposes the subscription that bind creates.
 */
package com.meltenex.epinews.application.sections;

import com.meltenex.epinews.api.domain.common.NetworkException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SectionsPresenter {

    private SectionsScreen screen;
    private GetSections getSections;
    private List<SectionItem> sections;
    private Disposable disposable;

    public SectionsPresenter(GetSections getSections) {
        this.getSections = getSections;
    }

    public void bind(SectionsScreen screen) {
        this.screen = screen;
        // The work runs on the io scheduler and results come back on the main thread, so every
        // screen callback runs on the UI thread.
        disposable = getSections.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> showSections(list), e -> showException(e));
    }

    private void showSections(List<SectionItem> sections) {
        this.sections = sections;
        screen.showSections(sections);
    }

    private void showException(Throwable e) {
        // Only a NetworkException maps to the network message. Every other throwable shows the
        // data message.
        if (e instanceof NetworkException)
            screen.showNetworkError();
        else
            screen.showDataError();
    }

    public void clickItem(int position) {
        // Positions at or beyond the size of the stored list are ignored.
        if (position < sections.size())
            screen.navigateToNewsList(sections.get(position));
    }

    public void unbind() {
        disposable.dispose();
    }

}
