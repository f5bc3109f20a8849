/*
 * Splits a legacy plain-text article body on blank lines into a Body, adding each paragraph
 * trimmed as a TEXT item. Blank paragraphs and paragraphs starting with a video-start script call
 * are skipped.
 */
package com.meltenex.epinews.api.infrastructure.content.list;

import com.meltenex.epinews.api.domain.content.Body;
import com.meltenex.epinews.api.domain.content.BodyItem;

public class ApiLegacyContentBodyParser {

    public Body parse(String bodyText) {
        Body.Builder bodyBuilder = new Body.Builder();
        // Turns four newlines into three and whitespace-only separator lines into blank ones, so
        // the split finds them. For example, "a\n \nb" becomes "a\n\nb" and gives two paragraphs.
        bodyText = bodyText.replace("\n\n\n\n", "\n\n\n").replace("\n \n", "\n\n");
        String[] paragraphs = bodyText.split("\n\n");
        for (int i = 0; i < paragraphs.length; ++i) {
            if (isValidParagraph(paragraphs[i])) {
                bodyBuilder.appendParagraph(new BodyItem(paragraphs[i].trim(), BodyItem.Type.TEXT));
            }
        }
        return bodyBuilder.build();
    }

    private boolean isValidParagraph(String paragraph) {
        if (containsVideoScriptParagraph(paragraph)) return false;
        if (paragraph.trim().equals(""))
            return false;
        return true;
    }

    private boolean containsVideoScriptParagraph(String paragraph) {
        return paragraph.startsWith("iniciarVideo(");
    }
}
