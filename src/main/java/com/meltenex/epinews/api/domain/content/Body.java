/*
 * Holds an ordered list of paragraph items and joins their values into one string; the nested
 * builder appends items and refuses to build a body with no paragraphs.
 */
package com.meltenex.epinews.api.domain.content;

import java.util.ArrayList;
import java.util.List;

public class Body {

    private List<BodyItem> paragraphs = new ArrayList<>();

    public List<BodyItem> getItems() {
        return paragraphs;
    }

    /**
     * Puts the separator only between items, so values "a" and "b" with ", " give "a, b"; a single
     * item gets no separator and an empty list gives an empty string.
     */
    public String getText(String separator) {
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < getItems().size(); i++) {
            builder.append(getItems().get(i).getValue());
            if (i < getItems().size() - 1) builder.append(separator);
        }
        return builder.toString();
    }

    public static class Builder {

        private Body body;

        public Builder() {
            body = new Body();
        }

        public Builder appendParagraph(BodyItem item) {
            body.paragraphs.add(item);
            return this;
        }

        public Body build() {
            if (this.body.paragraphs.size() == 0) throw new IllegalStateException("Empty body");
            return body;
        }

    }

}
