/*
 * Holds one article cell: title, kicker, subtitle, image URL, a content id, premium and video
 * flags, and a cell type. Items are made only through the nested Builder, whose build step checks
 * that title and content id are set before handing the item out. The presenter rebuilds items
 * through the Builder to change their type.
 */
package com.meltenex.epinews.application.news.cell;

public class ContentNewsItem implements NewsItem {
    private String title;
    private String kicker;
    private String subtitle;
    private String imageUrl;
    private ContentId contentId;
    private boolean premium;
    private boolean hasVideo = false;
    /**
     * Starts as DEFAULT_CELL; the presenter may replace it with HIGHLIGHT_CELL or
     * HIGHLIGHT_NO_IMAGE_CELL through Builder.setType.
     */
    private int type = DEFAULT_CELL;

    public String getTitle() {
        return this.title;
    }

    public String getKicker() {
        return this.kicker;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPremium() {
        return premium;
    }

    public ContentId getContentId() {
        return contentId;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Pairs an item id with its origin id; note that the constructor takes id first and originId
     * second.
     */
    public static class ContentId {
        private int originId;
        private int id;

        public ContentId(int id, int originId) {
            this.originId = originId;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public int getOriginId() {
            return originId;
        }
    }

    public static class Builder {
        private ContentNewsItem contentNewsItem = new ContentNewsItem();

        public Builder() {}

        /**
         * Works on the given object itself, not a copy: setters called afterwards change that
         * item, and build returns the same reference.
         */
        public Builder(ContentNewsItem contentNewsItem) {
            this.contentNewsItem = contentNewsItem;
        }

        /**
         * Checks only title and contentId, title first; other fields may stay null or default.
         * Each call returns the same object, so later setters on this Builder still change the
         * built item.
         */
        public ContentNewsItem build() {
            if (contentNewsItem.title == null) {
                throw new IllegalStateException("Title not found");
            } else if (contentNewsItem.contentId == null) {
                throw new IllegalStateException("ContentId not found");
            }

            return contentNewsItem;
        }

        public Builder setTitle(String title) {
            contentNewsItem.title = title;
            return this;
        }

        public Builder setContentId(ContentId contentId) {
            contentNewsItem.contentId = contentId;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            contentNewsItem.subtitle = subTitle;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            contentNewsItem.imageUrl = imageUrl;
            return this;
        }

        public Builder setKicker(String kicker) {
            contentNewsItem.kicker = kicker;
            return this;
        }

        public Builder setPremium(boolean premium) {
            contentNewsItem.premium = premium;
            return this;
        }

        public Builder setType(int type) {
            contentNewsItem.type = type;
            return this;
        }

        public Builder setHasVideo(boolean hasVideo) {
            contentNewsItem.hasVideo = hasVideo;
            return this;
        }
    }
}
