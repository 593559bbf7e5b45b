// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter):
// what a CommonNavigator asks for its titles and its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** A view (IPagerTitleView) showing the title of page index. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A view (IPagerIndicator) drawn behind the titles, marking the current page; or null. */
    public abstract IPagerIndicator getIndicator(Context context);
}
