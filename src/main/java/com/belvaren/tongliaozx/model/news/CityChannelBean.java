/*
 * Describes one city channel, which Gson fills from JSON, LitePal persists through DataSupport,
 * and a multi-type adapter draws by view type. The type passed to the constructor is what
 * getItemType returns, so it picks the layout.
 */
package com.belvaren.tongliaozx.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class CityChannelBean extends DataSupport implements Serializable,MultiItemEntity {
    private int type;
    /**
     * These are the codes 1 to 4 intended for the type field, and therefore for getItemType.
     */
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_MY_CHANNEL = 3;
    public static final int TYPE_OTHER_CHANNEL = 4;

    /**
     * The class has no no-argument constructor, so unless an InstanceCreator is registered, Gson
     * builds instances without running initializers. A parsed bean then has ischoice null and type
     * 0 unless its JSON sets them.
     */
    @Expose private String ischoice = "1";

    /**
     * Marked unique for LitePal, so at most one stored row can hold a given tid.
     */
    @SerializedName("tid")
    @Column(unique = true)
    private String tid;

    @SerializedName("style")
    private String style;

    private int sortOrder;
    @SerializedName("cnname")
    private String cnname;

    public CityChannelBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIschoice() {
        return ischoice;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    @Override
    public String toString() {
        // Leaves out type and ischoice.
        return "CityChannelBean{" +
                "tid='" + tid + '\'' +
                ", style='" + style + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                ", cnname='" + cnname + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        return getType();
    }
}
