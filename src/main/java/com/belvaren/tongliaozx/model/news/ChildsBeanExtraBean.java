/*
 * A serializable holder for a single back_url string, read and written through a plain getter and
 * setter.
 */
package com.belvaren.tongliaozx.model.news;

import java.io.Serializable;

public class ChildsBeanExtraBean implements Serializable{
    private String back_url;

    public String getBack_url() {
        return back_url;
    }

    public void setBack_url(String back_url) {
        this.back_url = back_url;
    }
}
