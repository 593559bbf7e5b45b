package com.belvaren.tongliaozx.model.bumen;

import java.io.Serializable;

/**
 * Department or question type of the ask-the-government forms.
 */
public class BumenBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
