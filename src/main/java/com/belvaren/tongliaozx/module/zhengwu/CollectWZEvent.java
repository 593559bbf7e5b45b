package com.belvaren.tongliaozx.module.zhengwu;

/**
 * Posted when the user follows (isfocus) or stops following the question id.
 */
public class CollectWZEvent {
    private String id;
    private boolean isfocus;

    public CollectWZEvent(String id, boolean isfocus) {
        this.id = id;
        this.isfocus = isfocus;
    }

    public String getId() {
        return id;
    }

    public boolean isIsfocus() {
        return isfocus;
    }
}
