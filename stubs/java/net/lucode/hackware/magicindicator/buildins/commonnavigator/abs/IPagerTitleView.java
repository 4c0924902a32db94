// Stand-in for magicindicator's IPagerTitleView (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title in a CommonNavigator row; implementations are Views. The navigator tells each title
 * whether it is the selected page.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
