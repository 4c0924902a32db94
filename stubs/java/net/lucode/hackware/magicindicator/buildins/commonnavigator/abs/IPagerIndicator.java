// Stand-in for magicindicator's IPagerIndicator (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

/**
 * The mark drawn behind the selected title of a CommonNavigator; implementations are Views. It
 * reads the title positions from the navigator's title row.
 */
public interface IPagerIndicator {

    void attachTitles(LinearLayout titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
