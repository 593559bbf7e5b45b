package com.belvaren.tongliaozx.model.event;

/**
 * Posted when the reader picks another text size.
 */
public class FontSizeEvent {
    private int fontSize;

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
