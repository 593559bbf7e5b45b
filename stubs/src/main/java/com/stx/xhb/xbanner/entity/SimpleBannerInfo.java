// Stand-in for XBanner (com.stx.xhb.xbanner.entity.SimpleBannerInfo): a banner item, with the image and
// title an XBanner page shows.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();

    public abstract String getXBannerTitle();
}
