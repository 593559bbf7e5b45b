/*
 * Read-only service entry of the matrix, with id, logo, link, tid, type and account text kept as
 * strings. It is Serializable, so an entry can be carried by Java serialization.
 */
package com.belvaren.tongliaozx.model.juzhen;

import java.io.Serializable;

/**
 * Service of the service matrix.
 */
public class JuZhenItemBean implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String link;
    private String tid;
    private String type;
    private String accountdesc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Name is the only field with a setter, so it is the only one that can be replaced after
     * parsing.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public String getAccountdesc() {
        return accountdesc;
    }
}
