// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a title that knows where its content (text) lies.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    /** Content bounds in this view's own coordinates. */
    int getContentLeft();

    int getContentTop();

    int getContentRight();
}
