package com.belvaren.tongliaozx.module.shipin;

import java.io.Serializable;

/**
 * Live TV of a feed item: play link, cover and time text.
 */
public class TVDetailBean implements Serializable {
    private String link;
    private String thumb;
    private String timestr;

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTimestr() {
        return timestr;
    }
}
