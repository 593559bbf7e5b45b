// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView):
// a title view of a CommonNavigator, told when its page becomes or stops being the current one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The width of the title's text, in pixels; indicators fit themselves to it. */
    int getContentWidth();
}
