/*
 * Builds one tab per area held by UserManager, skipping the first area, and shows a
 * TownshipWebView for each tab in a ViewPager. refresh does the build and completes at most once.
 * It runs from initView when areas are already loaded, or from an AreaSelectEvent delivered on the
 * main thread once the tab layout is bound. Titles and pages use the area list without its first
 * element, so page i maps to area i + 1 of the full list. The tab shown first is the one whose
 * area code matches UserManager's current code.
 */
package com.david.weather.ui.four;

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

import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.Area;
import com.david.weather.bean.event.AreaSelectEvent;
import com.david.weather.bean.event.RefreshEvent;
import com.github.barteksc.pdfviewer.util.Util;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TownshipPredictionFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager          viewPager;
    private String TAG = "TownshipPredictionFragment";
    @BindView(R.id.ll_tab)
    DachshundTabLayout dachshTableLayout;
    /**
     * Set by the first refresh that gets past its guard; later calls return at once, so later area
     * events do not rebuild the pages.
     */
    private boolean isInit;


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_forcast2;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //已有区域数据时直接初始化页面
        if (!ToolUtils.isEmpty(UserManager.getInstance().getAreas())) {
            // Passing null works because the handler ignores its argument and only calls refresh.
            onSelectAreaEvent(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAreaEvent(AreaSelectEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent messageEvent) {
        if (messageEvent.getPosition() != 3)
            return;

    }


    private void refresh() {
        // A null tab layout means the views are not bound yet. Returning without setting isInit
        // lets a later event try again.
        if (dachshTableLayout == null || isInit)
            return;//解决重复加载

        isInit = true;

        List<Area> list = new ArrayList<>();
        // Because the areas are copied first, remove(0) changes only this copy and not
        // UserManager's list.
        list.addAll(UserManager.getInstance().getAreas());
        list.remove(0);
        String[] strings = new String[list.size()];
        String   currArea= UserManager.getInstance().getAreaCode();//当前选中
        // Stays 0 when no area code matches.
        int      current =0;
        TextView[] textViews = new TextView[list.size()];
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            Area area = list.get(i);
            strings[index] = area.getAreaName();

            // Matching uses the area code. With areas A, B, C and C as the current code, the list
            // is B, C and current becomes 1.
            if (currArea.equals(area.getAreaCode())){
                current =index;
            }
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            textView.setPadding(Util.getDP(getContext(), 12), 0, Util.getDP(getContext(), 12), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setText(area.getAreaName());
            textView.setBackgroundColor(Color.CYAN);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textViews[index++] = textView;
        }

        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), strings) {
            @Override
            public Fragment getItem(int position) {
                TownshipWebView fragment = new TownshipWebView();
                Bundle          bundle   = new Bundle();
                // The + 1 offsets for the first area dropped from the titles: with areas A, B, C,
                // page 0 receives B and page 1 receives C.
                bundle.putParcelable("area", UserManager.getInstance().getAreas().get(position + 1));
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        dachshTableLayout.setupWithViewPager(viewPager);
        dachshTableLayout.setChildMargin(UiUtils.dip2px(getContext(), 10));

        // Opens the tab of the currently selected area.
        viewPager.setCurrentItem(current);
    }
}
