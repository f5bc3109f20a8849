/*
 * Callbacks the sections presenter uses to show the loaded list, show either error state, or open
 * a chosen section's news.
 */
package com.meltenex.epinews.application.sections;

import java.util.List;

public interface SectionsScreen {

    void showSections(List<SectionItem> sections);

    void showDataError();

    void showNetworkError();

    void navigateToNewsList(SectionItem sectionItem);

}
