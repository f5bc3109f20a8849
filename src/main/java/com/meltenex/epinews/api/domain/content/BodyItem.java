package com.meltenex.epinews.api.domain.content;

/**
 * One paragraph of a Body: plain text, or an embedded player URL.
 */
public class BodyItem {

    public enum Type {
        TEXT, EMBED
    }

    private String value;
    private Type type;

    public BodyItem(String value, Type type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public Type getType() {
        return type;
    }
}
