/*
 * Child channel holder. tid, cnname, logo and isSubscribe have setters, so a channel can be built
 * or edited in code, while type, link, desc and extra come only from parsing. It is Serializable,
 * so a non-null extra must also be Serializable or Java serialization throws
 * NotSerializableException.
 */
package com.belvaren.tongliaozx.model.news;

import java.io.Serializable;

/**
 * Child channel of a channel (column, subscription account, service entry). isSubscribe is "1" when
 * the user follows it.
 */
public class ChildsBean implements Serializable {
    private String tid;
    private String cnname;
    private String type;
    private String logo;
    private String link;
    private String desc;
    private String isSubscribe;
    private ChildsBeanExtraBean extra;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    /**
     * Lets the follow state be changed in place; it is kept as a string such as "1", not as a
     * boolean.
     */
    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public ChildsBeanExtraBean getExtra() {
        return extra;
    }
}
