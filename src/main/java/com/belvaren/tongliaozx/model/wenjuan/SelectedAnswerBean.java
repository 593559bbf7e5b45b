/*
 * Write-only answer to one survey question, built through setters and sent as JSON; it has no
 * getters.
 */
package com.belvaren.tongliaozx.model.wenjuan;

import java.util.List;

/**
 * Answer to one question, sent as JSON.
 */
public class SelectedAnswerBean {
    private String id;
    private String type;
    private List<String> opt;
    private String text;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Keeps the given list itself, so later changes to that list show up in what is sent.
     */
    public void setOpt(List<String> opt) {
        this.opt = opt;
    }

    public void setText(String text) {
        this.text = text;
    }
}
