package com.belvaren.tongliaozx.model.newspager;

/**
 * Posted when the reader picks another day of the paper.
 */
public class DateEvent {
    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
