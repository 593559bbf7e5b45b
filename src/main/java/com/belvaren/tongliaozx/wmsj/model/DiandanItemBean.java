/*
 * Holds one order or activity row as strings read from the server reply; being Serializable, a row
 * can be put in an Intent extra or a Bundle.
 */
package com.belvaren.tongliaozx.wmsj.model;

import java.io.Serializable;

/**
 * Order or activity of the user. is_confirm "2" once the user confirmed it.
 */
public class DiandanItemBean implements Serializable {
    private String id;
    private String project_title;
    private String project_cover;
    private String order_content;
    private String status;
    private String check_status;
    private String is_confirm;
    private String socre;

    public String getId() {
        return id;
    }

    public String getProject_title() {
        return project_title;
    }

    public String getProject_cover() {
        return project_cover;
    }

    public String getOrder_content() {
        return order_content;
    }

    public String getStatus() {
        return status;
    }

    public String getCheck_status() {
        return check_status;
    }

    public String getIs_confirm() {
        return is_confirm;
    }

    /**
     * The only setter, so the confirm state is the one field that can change after the row is
     * loaded.
     */
    public void setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
    }

    public String getSocre() {
        return socre;
    }
}
