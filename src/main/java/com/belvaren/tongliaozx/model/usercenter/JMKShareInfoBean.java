package com.belvaren.tongliaozx.model.usercenter;

/**
 * Share data of a partner page; code "200" when it may be shared, else message says why.
 */
public class JMKShareInfoBean {
    private String code;
    private String message;
    private String title;
    private String content;
    private String url;
    private String img;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
