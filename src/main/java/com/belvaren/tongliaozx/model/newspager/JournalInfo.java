/*
 * Holds a total count and an ArrayList of Indicator items through plain getters and setters;
 * nothing here ties total to the size of detail.
 */
package com.belvaren.tongliaozx.model.newspager;

import java.util.ArrayList;

public class JournalInfo {
    private int total;
    private ArrayList<Indicator> detail;

    public int getTotal() {
        return total;
    }

    public ArrayList<Indicator> getDetail() {
        return detail;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDetail(ArrayList<Indicator> detail) {
        this.detail = detail;
    }
}
