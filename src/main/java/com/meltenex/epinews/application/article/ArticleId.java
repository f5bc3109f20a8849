package com.meltenex.epinews.application.article;

/**
 * An article's id and the id of the section list it was opened from.
 */
public class ArticleId {
    private int id;
    private int originId;

    public ArticleId(int id, int originId) {
        this.id = id;
        this.originId = originId;
    }

    public int getId() {
        return id;
    }

    public int getOriginId() {
        return originId;
    }
}
