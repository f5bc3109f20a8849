/*
 * Common cell contract; getType returns one of these distinct codes so the list can pick each
 * row's layout.
 */
package com.meltenex.epinews.application.news.cell;

public interface NewsItem {
    public final static int DEFAULT_CELL = 2;
    public final static int HIGHLIGHT_CELL = 0;
    public final static int HIGHLIGHT_NO_IMAGE_CELL = 1;
    public final static int EPIGRAPH_CELL = 4;

    public final static int AD_CELL = 5;

    int getType();
}
