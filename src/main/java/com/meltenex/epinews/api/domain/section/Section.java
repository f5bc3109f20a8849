package com.meltenex.epinews.api.domain.section;

/**
 * A portal section. It has either an id, whose news are loaded by id, or a url, which is opened
 * as a web page. A url section keeps id 0, and an id section has a null url.
 */
public class Section {

    private int id;
    private String name;
    private String url;

    public Section(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Section(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
