/*
 * Turns the content service's sections into SectionItem view models that carry only id and name,
 * and emits them as one list in the source order.
 */
package com.meltenex.epinews.application.sections;

import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.services.content.ContentService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class GetSections {

    private ContentService contentService;

    public GetSections(ContentService contentService) {
        this.contentService = contentService;
    }

    public Single<List<SectionItem>> execute() {
        return getSections()
                .flatMapObservable(Observable::fromIterable)
                .map(section -> mapToViewModel(section))
                .toList();
    }

    private SectionItem mapToViewModel(Section section) {
        return new SectionItem(section.getId(), section.getName());
    }

    private Single<List<Section>> getSections() {
        // Single.create holds off calling the content service until something subscribes, so the
        // subscriber's scheduler decides which thread runs it. An exception thrown by the call
        // arrives as onError.
        return Single.create(emitter -> emitter.onSuccess(contentService.getSections()));
    }

}
