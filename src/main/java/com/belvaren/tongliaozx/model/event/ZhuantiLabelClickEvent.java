/*
 * Pairs a labelname string with an int labelposition; a new instance holds null and 0, and the
 * setters apply no range or null checks.
 */
package com.belvaren.tongliaozx.model.event;

public class ZhuantiLabelClickEvent {
    private String labelname;
    private int labelposition;

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public int getLabelposition() {
        return labelposition;
    }

    public void setLabelposition(int labelposition) {
        this.labelposition = labelposition;
    }
}
