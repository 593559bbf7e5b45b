/*
 * Channel tab stored by LitePal through DataSupport, so its private fields map to table columns.
 * Most fields have a getter and a setter, but ischoice has only a setter and sortOrder has
 * neither.
 */
package com.belvaren.tongliaozx.model.news;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * News channel (one tab). Kept with LitePal: ischoice "1" marks a chosen tab and sortOrder its
 * place.
 */
public class NewsChannelBean extends DataSupport implements Serializable {
    private String tid;
    private String cnname;
    private String type;
    private String link;
    private String logo;
    private String ischoice;
    /**
     * An int, unlike the string fields, so it holds 0 until something sets it.
     */
    private int sortOrder;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Write-only here: no getter reads ischoice back from the object.
     */
    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }
}
