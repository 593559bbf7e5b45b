package com.belvaren.tongliaozx.model.shortvideo;

/**
 * Uploaded picture or video of a new post; sent as JSON, so it has getters.
 */
public class VideoDataBean {
    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
