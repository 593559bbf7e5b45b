/*
 * Read-only entry of the service hall: id, name, logo and link, plus tid and type as the server
 * sent them, with no setter to change any of them after loading.
 */
package com.belvaren.tongliaozx.model.service;

/**
 * Entry of the service hall.
 */
public class ServerItemBean {
    private String id;
    private String name;
    private String logo;
    private String link;
    private String tid;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
}
