package com.belvaren.tongliaozx.wmsj.model;

/**
 * Service team with the first letter of its name in pinyin (sortLetters) for the index.
 */
public class ContactSortModel {
    private String id;
    private String name;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
