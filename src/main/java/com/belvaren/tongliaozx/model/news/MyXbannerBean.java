/*
 * Adapts a banner URL and title to the XBanner library's SimpleBannerInfo, so an instance can be
 * passed anywhere that type is expected.
 */
package com.belvaren.tongliaozx.model.news;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class MyXbannerBean extends SimpleBannerInfo {
    private String bannerurl;

    public String getBannertitle() {
        return bannertitle;
    }

    public void setBannertitle(String bannertitle) {
        this.bannertitle = bannertitle;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    private String bannertitle;

    /**
     * Both overrides simply forward to the getters, so setting bannerurl and bannertitle is all a
     * bean needs before it is handed over as banner data.
     */
    @Override
    public String getXBannerUrl() {
        return this.getBannerurl();
    }

    @Override
    public String getXBannerTitle() {
        return this.getBannertitle();
    }
}
