/*
 * Builds one tab and one pager page for each of the user's areas, with each page a WarnFragment
 * for that area, and opens on the user's current area. The area list from UserManager drives both
 * the TextView tabs added to ll_tab and the adapter's titles and fragments. Tab i and page i
 * therefore always refer to the same area. TabHelper links the tab views to the pager and restyles
 * a tab whenever its selection changes.
 */
package com.david.weather.ui.warn;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.Area;
import com.david.weather.helper.TabHelper;
import com.github.barteksc.pdfviewer.util.Util;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;

import java.util.List;

public class WarnActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_tab)
    LinearLayout dachshTableLayout;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The arrays and the adapter are all sized from this one list; an empty list gives no tabs
        // and an empty pager.
        List<Area> areas = UserManager.getInstance().getAreas();
        String[] areaName = new String[areas.size()];
        String areaCode = UserManager.getInstance().getAreaCode();
        // Stays 0 when no area matches the current code, and the last match wins if several match.
        // Example: codes A, B, C with current code B give index 1.
        int index = 0;
        TextView[] views = new TextView[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            areaName[i] = area.getAreaName();
            // getAreaCode() is the receiver here, so it must not return null or this line throws.
            if (areaCode.equals(area.getAreaCode())) {
                index = i;
            }
            views[i] = new TextView(this);
            // Tabs are as wide as their text and fill the strip's height.
            views[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Gives 12 dp of horizontal padding on each side, converted for this context.
            views[i].setPadding(Util.getDP(this, 12), 0, Util.getDP(this, 12), 0);
            views[i].setGravity(Gravity.CENTER);
            views[i].setText(area.getAreaName());
            views[i].setBackgroundColor(Color.CYAN);
            views[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            dachshTableLayout.addView(views[i]);
        }
        // areaName supplies the page titles. Each page gets a new WarnFragment whose arguments
        // hold the matching Area under "area", the key WarnFragment reads.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), areaName) {
            @Override
            public Fragment getItem(int position) {
                WarnFragment fragment = new WarnFragment();
                Bundle data = new Bundle();
                data.putParcelable("area", areas.get(position));
                fragment.setArguments(data);
                return fragment;
            }
        });
        // Opens on the current area's page rather than the first: TabHelper turns to it after adding
        // the listener that marks its tab.
        TabHelper<TextView> helper = new TabHelper<>();
        // Selection and deselection styling is delegated to selectCommTab. index picks the page to
        // open on, and views supplies the tabs in area order.
        helper.setupWithViewPager(viewPager, new TabHelper.OnTabChangedListener<TextView>() {
            @Override
            public void onTabChanged(TextView tab, boolean isSelect) {
                TabHelper.selectCommTab(tab, isSelect);
            }
        }, index, views);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.activity_warn;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

}
