/*
 * Header cell for a titled group; it keeps the title and section id used to open that section's
 * list, and reports EPIGRAPH_CELL.
 */
package com.meltenex.epinews.application.news.cell;

public class EpigraphNewsItem implements NewsItem {
    private String title;
    private int sectionId;

    public EpigraphNewsItem(String title, int sectionId) {
        this.title = title;
        this.sectionId = sectionId;
    }

    public String getTitle() {
        return title;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public int getType() {
        return EPIGRAPH_CELL;
    }
}
