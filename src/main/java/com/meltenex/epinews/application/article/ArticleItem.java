package com.meltenex.epinews.application.article;

/**
 * One cell of an article page. value is the cell's text, media url or, for AD, the
 * DfpAdsManager.Position name; the subscription banner has none.
 */
public class ArticleItem {

    public enum Type {
        KICKER,
        TITLE,
        AD,
        SUBTITLE,
        SUBSCRIPTION_BANNER,
        IMAGE,
        VIDEO,
        VIDEO_LIGA,
        BYLINE,
        BODY_PARAGRAPH
    }

    private Type type;
    private String value;
    private boolean premium;

    public ArticleItem(Type type) {
        this.type = type;
    }

    public ArticleItem(Type type, String value, boolean premium) {
        this.type = type;
        this.value = value;
        this.premium = premium;
    }

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isPremium() {
        return premium;
    }
}
