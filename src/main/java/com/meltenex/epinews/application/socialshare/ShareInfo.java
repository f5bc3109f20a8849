package com.meltenex.epinews.application.socialshare;

/**
 * What is shared: a text (the article title) and the url it points to.
 */
public class ShareInfo {
    private String text;
    private String url;

    public ShareInfo(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
