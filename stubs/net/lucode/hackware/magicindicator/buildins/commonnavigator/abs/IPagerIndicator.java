// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator):
// a view drawn over the titles that follows the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Lacks the library's page-selected and scroll-state callbacks.
 */
public interface IPagerIndicator {

    /** The bounds of each title, in the indicator's own coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
