package com.belvaren.tongliaozx.model.zhengwu;

/**
 * One line of the results: title and value.
 */
public class ChengjiItemBean {
    private String title;
    private String content;

    public ChengjiItemBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
