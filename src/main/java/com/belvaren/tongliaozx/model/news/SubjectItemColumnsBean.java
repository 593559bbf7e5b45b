/*
 * Read-only column of a topic: id (cid) and name (cname), with no setters.
 */
package com.belvaren.tongliaozx.model.news;

/**
 * Column of a topic.
 */
public class SubjectItemColumnsBean {
    private String cid;
    private String cname;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }
}
