// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator):
// the view a CommonNavigator draws behind its titles to mark the current page, moved as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

public interface IPagerIndicator {

    /**
     * Where the titles are, in the indicator's coordinates: each title's bounds and the bounds of its
     * text, in page order.
     */
    void onPositionDataProvide(List<RectF> titleBounds, List<RectF> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
