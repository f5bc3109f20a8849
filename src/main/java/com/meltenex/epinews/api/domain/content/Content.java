/*
 * Models a news item with a required title, link, body, date and three integer ids, built through
 * the nested builder. The builder fills fields through chained setters in any order. build() then
 * checks that each required field was set and that the link parses as a URL, and only then derives
 * the composite ContentId from id and originId. As a result, getContentId() stays null on any
 * instance that did not go through build().
 */
package com.meltenex.epinews.api.domain.content;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class Content {

    /**
     * Marks an int id as not yet set; build() rejects id, originId or sectionId still equal to it,
     * so -1 itself can never be accepted as a real id.
     */
    private static final int UNSET_ID = -1;

    private String title;
    private String link;
    private String imageUrl;
    private String sectionName;
    private String subtitle;
    private Body body;
    private Date date;
    private String signature;
    private int id = UNSET_ID;
    private int originId = UNSET_ID;
    /**
     * Derived in build() from id and originId; no setter writes it directly.
     */
    private ContentId contentId;
    private String videoUrl;
    private boolean hasVideo = false;
    private boolean isPremium = false;
    private int sectionId = UNSET_ID;
    private String epigraph;
    private String videoLaLiga;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getEpigraph() {
        return epigraph;
    }

    public String getLink() {
        return link;
    }

    public ContentId getContentId() {
        return contentId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Date getDate() {
        return date;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public String getSignature() {
        return signature;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoLaLiga() {
        return videoLaLiga;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public Body getBody() {
        return body;
    }

    public int getSectionId() {
        return sectionId;
    }

    public static class Builder {

        private Content content;

        public Builder() {
            content = new Content();
        }

        public Content build() {
            // Checks run in this order and stop at the first missing field, so the exception
            // message names only that one; optional fields such as imageUrl, subtitle or videoUrl
            // are not checked.
            if (this.content.title == null) throw new IllegalStateException("Title not found");
            if (this.content.link == null) throw new IllegalStateException("Link not found");
            if (this.content.body == null) throw new IllegalStateException("Body not found");
            if (this.content.date == null) throw new IllegalStateException("Date not found");
            if (this.content.id == UNSET_ID) throw new IllegalStateException("Id not found");
            if (this.content.originId == UNSET_ID) throw new IllegalStateException("OriginId not found");
            if (this.content.sectionId == UNSET_ID) throw new IllegalStateException("SectionId not found");
            // Runs after the null check on link, so isValidUrl is never handed null.
            if (!isValidUrl(this.content.link)) throw new IllegalStateException("Invalid link");
            // Built last so it reflects the final id and originId, e.g. id 12 with originId 3
            // gives a ContentId printed as 3###12; calling build() again recreates it from the
            // current values.
            this.content.contentId = new ContentId(this.content.id,this.content.originId);
            return this.content;
        }

        /**
         * Parses with java.net.URL and treats only MalformedURLException as invalid; the parsed
         * object is discarded, so this checks syntax and a known protocol, not that the link is
         * reachable.
         */
        private boolean isValidUrl(String url) {
            try {
                URL u = new URL(url);
            } catch (MalformedURLException e) {
                return false;
            }
            return true;
        }

        public Builder setTitle(String title) {
            this.content.title = title;
            return this;
        }

        public Builder setLink(String link) {
            this.content.link = link;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.content.imageUrl = imageUrl;
            return this;
        }

        public Builder setSectionName(String sectionName) {
            this.content.sectionName = sectionName;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.content.subtitle = subtitle;
            return this;
        }

        public Builder setOriginId(int originId) {
            this.content.originId = originId;
            return this;
        }

        public Builder setId(int id) {
            this.content.id = id;
            return this;
        }

        public Builder setBody(Body body) {
            this.content.body = body;
            return this;
        }

        public Builder setDate(Date date) {
            this.content.date = date;
            return this;
        }

        public Builder setPremium(boolean premium) {
            this.content.isPremium = premium;
            return this;
        }

        public Builder setSignature(String signature) {
            this.content.signature = signature;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.content.videoUrl = videoUrl;
            return this;
        }

        /**
         * Sets the flag independently of videoUrl; nothing in the builder ties the two together.
         */
        public Builder hasVideo(boolean hasVideo) {
            this.content.hasVideo = hasVideo;
            return this;
        }

        public Builder setSectionId(int sectionId) {
            this.content.sectionId = sectionId;
            return this;
        }

        public Builder setEpigraph(String epigraph) {
            this.content.epigraph = epigraph;
            return this;
        }

        public Builder setVideoLaLiga(String videoLaLiga) {
            this.content.videoLaLiga = videoLaLiga;
            return this;
        }
    }

}
