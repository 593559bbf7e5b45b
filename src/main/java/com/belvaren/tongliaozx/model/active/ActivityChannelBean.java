package com.belvaren.tongliaozx.model.active;

/**
 * Tab of the activity screen: type "1" activities, "2" a beebar board of beebartype.
 */
public class ActivityChannelBean {
    private String title;
    private String type;
    private String beebartype;

    public ActivityChannelBean(String title, String type, String beebartype) {
        this.title = title;
        this.type = type;
        this.beebartype = beebartype;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getBeebartype() {
        return beebartype;
    }
}
