// Stand-in for MagicIndicator 1.7's net.lucode.hackware.magicindicator.abs.IPagerNavigator: the view
// inside a MagicIndicator that follows the pager.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
