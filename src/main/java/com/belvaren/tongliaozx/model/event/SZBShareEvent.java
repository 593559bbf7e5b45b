/*
 * Carries a detail URL, a detail title and an isDetail flag; a new instance holds null, null and
 * false.
 */
package com.belvaren.tongliaozx.model.event;

public class SZBShareEvent {
    private String detailUrl;
    private String detailTitle;

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    /**
     * Declared below the accessors that use it, which Java allows for fields.
     */
    private boolean isDetail;
    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }
}
