/*
 * Read-only points booking with title, points (gscore) and creation time, all kept as strings and
 * without setters.
 */
package com.belvaren.tongliaozx.model.jifen;

/**
 * One points booking.
 */
public class PayPointBean {
    private String title;
    private String gscore;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getGscore() {
        return gscore;
    }

    public String getCreate_time() {
        return create_time;
    }
}
