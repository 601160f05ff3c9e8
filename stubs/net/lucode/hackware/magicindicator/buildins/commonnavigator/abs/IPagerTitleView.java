// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView):
// a view that is the title of one page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty, unlike the library's, which has selection callbacks.
 */
public interface IPagerTitleView {
}
