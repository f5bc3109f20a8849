/*
 * Splits an HTML article body into paragraphs and turns each paragraph into a body item. The three
 * written forms of the line-break tag become blank-line separators, and the text is split on them.
 * Paragraphs that isValidParagraph rejects are skipped. getBodyItem turns each kept paragraph into
 * an EMBED item holding a LaLiga iframe URL, or a TEXT item with its markup stripped. A paragraph
 * whose conversion throws is dropped without any report.
 */
package com.meltenex.epinews.api.infrastructure.content.item;

import com.meltenex.epinews.api.domain.content.Body;
import com.meltenex.epinews.api.domain.content.BodyItem;
import com.meltenex.epinews.api.support.LaLigaHelper;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class ApiRestLegacyContentBodyParser {

    public Body parse(String bodyString) {
        Body.Builder bodyBuilder = new Body.Builder();

        // Order matters. Both self-closing forms become <br> first, so the single <br> replacement
        // turns all three into "\n\n". "\n \n" is folded as well, so breaks split by one space
        // still separate paragraphs. For example, "A<br />B" becomes "A\n\nB", which splits into
        // "A" and "B".
        bodyString = bodyString.replaceAll("(?i)<br/>", "<br>");
        bodyString = bodyString.replaceAll("(?i)<br />", "<br>");
        bodyString = bodyString.replaceAll("(?i)<br>", "\n\n");
        bodyString = bodyString.replaceAll("\n \n", "\n\n");

        final String[] paragraphs = bodyString.split("\n\n");

        for (int cont = 0; cont < paragraphs.length; cont++) {
            // Validity is checked on the trimmed text, while getBodyItem receives the untrimmed
            // paragraph.
            if (!isValidParagraph(paragraphs[cont].trim())) {
                continue;
            }

            try {
                bodyBuilder.appendParagraph(getBodyItem(paragraphs[cont]));
            } catch (Exception e) {
                // nothing todo
            }
        }

        return bodyBuilder.build();
    }

    private BodyItem getBodyItem(String paragraph) throws Exception {
        try {
            // An IllegalArgumentException from extractLaLigaIframeUrl falls through to the text
            // path.
            String laLigaItem = LaLigaHelper.extractLaLigaIframeUrl(paragraph);
            return new BodyItem(laLigaItem, BodyItem.Type.EMBED);
        } catch (IllegalArgumentException e) {
            // Don't log this case
        }

        // All tags are stripped and &nbsp; entities removed. A paragraph of only tags or spaces
        // then throws here, and parse skips it.
        String cleanParagraph = Jsoup.clean(paragraph.trim(), Whitelist.none());

        cleanParagraph = cleanParagraph.replaceAll("(?i)&nbsp;", "");

        if (cleanParagraph.trim().equals("")) {
            throw new Exception("Invalid empty paragraph");
        }

        return new BodyItem(cleanParagraph, BodyItem.Type.TEXT);
    }

    /**
     * Rejects a paragraph that starts with an iniciarVideo( call, is blank, or holds an
     * instagram-media or twitter-tweet marker, so these never reach the body.
     */
    private boolean isValidParagraph(String paragraph) {
        if (containsVideoScriptParagraph(paragraph)) {
            return false;
        }

        if (paragraph.trim().equals("")) {
            return false;
        }

        if (paragraph.contains("instagram-media")) {
            return false;
        }

        if (paragraph.contains("twitter-tweet")) {
            return false;
        }

        return true;
    }

    private boolean containsVideoScriptParagraph(String paragraph) {
        return paragraph.startsWith("iniciarVideo(");
    }

}
