/*
 * Hosts three radar pages in a ViewPager under a DachshundTabLayout. initView builds one
 * RadarChildFragment per title and gives each its title as the "type" argument, which that page
 * reads back and sends to its presenter. The adapter hands out these prebuilt instances by
 * position, so tab label i and page i share one title string. isLazyLoad returns true to the base
 * class.
 */
package com.david.weather.ui.three;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.david.weather.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

/**
 * 雷达预报
 */
public class RadarFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dachshTableLayout)
    DachshundTabLayout dachshTableLayout;
    private String TAG = "RadarFragment";

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_forcast;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Each string is both a tab label and the radar type its page requests, so renaming one
        // changes what that page fetches.
        String[] titles = new String[]{"大连雷达图", "东北拼图", "华北拼图"};
        RadarChildFragment radarChildFragment0 = new RadarChildFragment();
        Bundle args0 = new Bundle();
        args0.putString("type", titles[0]);
        Log.d(TAG, "titlesss" + titles[0]);
        radarChildFragment0.setArguments(args0);

        RadarChildFragment radarChildFragment1 = new RadarChildFragment();
        Bundle args1 = new Bundle();
        args1.putString("type", titles[1]);
        Log.d(TAG, "titlesss" + titles[1]);
        radarChildFragment1.setArguments(args1);

        RadarChildFragment radarChildFragment2 = new RadarChildFragment();
        Bundle args2 = new Bundle();
        args2.putString("type", titles[2]);
        Log.d(TAG, "titlesss" + titles[2]);
        radarChildFragment2.setArguments(args2);

        radarFragmentList = new Fragment[]{
                radarChildFragment0,
                radarChildFragment1,
                radarChildFragment2
        };

        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same prebuilt instance for a position on every call instead of
                // creating a new fragment.
                return radarFragmentList[position];
            }
        });
        dachshTableLayout.setupWithViewPager(viewPager);
        // 10 dp between tab children, converted to pixels for this screen.
        dachshTableLayout.setChildMargin(UiUtils.dip2px(getContext(), 10));
    }

    /**
     * Filled in initView before the adapter is set, and read only by getItem.
     */
    Fragment[] radarFragmentList;

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
