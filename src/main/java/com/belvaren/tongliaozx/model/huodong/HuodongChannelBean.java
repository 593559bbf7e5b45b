/*
 * Plain holder of an activity category's id and name, both settable, and Serializable so a
 * category can be carried by Java serialization.
 */
package com.belvaren.tongliaozx.model.huodong;

import java.io.Serializable;

/**
 * Activity category (one tab each).
 */
public class HuodongChannelBean implements Serializable {
    private String id;
    private String name;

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
}
