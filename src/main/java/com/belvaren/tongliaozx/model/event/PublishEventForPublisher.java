/*
 * Pairs an int published value with a uid string; a new instance holds 0 and null until the
 * setters run.
 */
package com.belvaren.tongliaozx.model.event;

public class PublishEventForPublisher {
    private int published;
    private String uid;

    public int getPublished() {
        return published;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
