/*
 * Identifies a content item by the pair of origin id and id, with equality and hashing both based
 * on the string form.
 */
package com.meltenex.epinews.api.domain.content;

public class ContentId {

    private int originId;
    private int id;

    public ContentId(int id, int originId) {
        this.originId = originId;
        this.id = id;
    }

    @Override
    public String toString() {
        // Example: id 12 with originId 3 gives "3###12"; equals and hashCode both depend on this
        // format.
        return "" + originId + "###" + id;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) return false;
        if (!ContentId.class.isAssignableFrom(object.getClass())) return false;
        ContentId contentId = (ContentId)object;
        return this.toString().equals(contentId.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public int getId() { return this.id; }

    public int getOriginId() { return this.originId; }

}
