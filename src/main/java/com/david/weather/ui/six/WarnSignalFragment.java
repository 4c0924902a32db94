/*
 * Builds a tab strip and a ViewPager with one entry per area from UserManager, then links them
 * through TabHelper. Tabs and pages share the order of the areas list, so index i means the same
 * area in both. Each tab is a RoundTextView added to dachshTableLayout, with only the outer
 * corners rounded. Each page is a fresh WarnFragment that gets its Area as a Parcelable argument.
 * The starting tab is the area whose code matches the user's current area code.
 */
package com.david.weather.ui.six;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.Area;
import com.david.weather.helper.TabHelper;
import com.david.weather.ui.warn.WarnFragment;
import com.david.weather.weight.round.RoundLinearLayout;
import com.david.weather.weight.round.RoundTextView;
import com.github.barteksc.pdfviewer.util.Util;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * 预警信息
 */
public class WarnSignalFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dachshTableLayout)
    RoundLinearLayout dachshTableLayout;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {


        // The adapter below captures this same final list, so getItem(i) and tab i refer to the
        // same Area.
        final List<Area> areas = UserManager.getInstance().getAreas();
        String[] titles = new String[areas.size()];
        // Stays 0 when no area code matches, so the first tab is selected. If several areas match,
        // the last one wins.
        int selectPosition = 0;
        // position advances once per loop pass, exactly like i, so titles[position] is titles[i].
        int position = 0;
        String areaCode = UserManager.getInstance().getAreaCode();
        RoundTextView[] views = new RoundTextView[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            titles[position] = area.getAreaName();

            // getAreaCode must not return null here, because equals is called on it.
            if (areaCode.equals(area.getAreaCode())) {
                selectPosition = position;
            }

            views[i] = new RoundTextView(requireContext());
            // Only the first tab gets rounded left corners and only the last gets rounded right
            // corners, each with a 6 dp radius, so the row reads as one rounded bar.
            if (i == 0) {
                views[i].getDelegate().setCornerRadius_BL(Util.getDP(requireContext(), 6));
                views[i].getDelegate().setCornerRadius_TL(Util.getDP(requireContext(), 6));
            } else if (i == areas.size() - 1) {
                views[i].getDelegate().setCornerRadius_BR(Util.getDP(requireContext(), 6));
                views[i].getDelegate().setCornerRadius_TR(Util.getDP(requireContext(), 6));
            }


            // Each tab wraps its text horizontally and fills the strip's height. The 6 dp side
            // padding keeps neighbouring labels apart.
            views[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            views[i].setPadding(Util.getDP(requireContext(), 6), 0, Util.getDP(requireContext(), 6), 0);
            views[i].setGravity(Gravity.CENTER);
            views[i].setText(area.getAreaName());
            views[i].setTextColor(getResources().getColor(R.color.colorPrimary));
            views[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            dachshTableLayout.addView(views[i]);
            position++;
        }


        // The titles array passes the same area names shown on the tabs to the adapter.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), titles) {

            @Override
            public Fragment getItem(int position) {
                // A new WarnFragment is made per requested position. Its area travels under the
                // "area" key, which WarnFragment is expected to read.
                WarnFragment warnFragment = new WarnFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("area", areas.get(position));
                warnFragment.setArguments(bundle);
                return warnFragment;
            }
        });



        // Tabs are passed in page order, so tab i drives page i. TabHelper turns to selectPosition
        // after adding the listener that marks its tab.
        TabHelper helper = new TabHelper<RoundTextView>();
        //设置Tab标题
        helper.setupWithViewPager(viewPager, new TabHelper.OnTabChangedListener<RoundTextView>() {
            @Override
            public void onTabChanged(RoundTextView textView, boolean isChecked) {
                // selectBaseTab changes only this tab's look for its checked state.
                TabHelper.selectBaseTab(textView, isChecked);

            }
        }, selectPosition, views);

    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_warn_signal;
    }
}
