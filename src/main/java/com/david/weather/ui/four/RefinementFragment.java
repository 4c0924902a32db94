/*
 * Hosts four tabs of fine forecasts, each a RefinementChildFragment showing a page under
 * RetrofitUtil.HOST. initView gives the ViewPager an adapter built from the four titles, links the
 * tab layout to the pager, and opens the first tab. Lazy loading is switched on through the base
 * class.
 */
package com.david.weather.ui.four;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.network.RetrofitUtil;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class RefinementFragment extends BaseFragment {
    @BindView(R.id.ll_tab)
    DachshundTabLayout dachshTableLayout;
    @BindView(R.id.viewPager)
    ViewPager          viewPager;


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_refinement;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Title order must match the page order in getItem: index 0 is city, 1 is port, 2 is
        // island and 3 is scenic areas.
        String[] strings = new String[]{"市县逐时", "港区逐时", "海岛逐时", "景区逐时"};
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), strings) {
            @Override
            public Fragment getItem(int position) {
                // Each call creates a new child fragment; the final branch serves index 3 and any
                // higher index.
                if (position == 0) {
                    return RefinementChildFragment.getInstance(RetrofitUtil.HOST + "pages/fine-forecast/city-forecast.html");
                } else if (position == 1) {
                    return RefinementChildFragment.getInstance(RetrofitUtil.HOST + "pages/fine-forecast/port-forecast.html");
                } else if (position == 2) {
                    return RefinementChildFragment.getInstance(RetrofitUtil.HOST + "pages/fine-forecast/island-forecast.html");
                } else {
                    return RefinementChildFragment.getInstance(RetrofitUtil.HOST + "pages/fine-forecast/scenic-forecast.html");
                }
            }
        });
        dachshTableLayout.setupWithViewPager(viewPager);
        // 10 dp converted to pixels sets the tab child margin.
        dachshTableLayout.setChildMargin(UiUtils.dip2px(getContext(), 10));

        viewPager.setCurrentItem(0);
    }


}
