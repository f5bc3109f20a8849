package com.meltenex.epinews.application.sections;

/**
 * List row for one section: its id, which opens the section's news, and its name.
 */
public class SectionItem {
    private int id;
    private String name;

    public SectionItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
