/*
 * Hosts a tab bar over a ViewPager with the rainfall-area pages titled 12H and 24H. Each page is
 * an UnloadingChildFragment made through getInstance, and the tab layout takes its tabs from the
 * pager.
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

public class UnloadingFragment extends BaseFragment {

    @BindView(R.id.ll_tab)
    DachshundTabLayout dachshTableLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        String[] titleData = new String[]{"12H降水落区","24H降水落区"};
        // Child fragments are created with this fragment's child manager, so they belong to this
        // fragment.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), titleData){
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the four-tab "12" series and position 1 the three-tab "24"
                // series.
                if (position == 0) {
                    return UnloadingChildFragment.getInstance("12");
                } else if (position == 1) {
                    return UnloadingChildFragment.getInstance("24");
                } else {
                    return UnloadingChildFragment.getInstance(RetrofitUtil.HOST + "pages/fine-forecast/scenic-forecast.html");
                }
            }
        };
        viewPager.setAdapter(adapter);
        // The tabs take their titles and selection from the adapter attached to the pager just
        // above.
        dachshTableLayout.setupWithViewPager(viewPager);
        // Converts 10 dp to pixels for the spacing between tabs.
        dachshTableLayout.setChildMargin(UiUtils.dip2px(getContext(), 10.0F));
        // Starts on the 12H page.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_unloading;
    }

}
