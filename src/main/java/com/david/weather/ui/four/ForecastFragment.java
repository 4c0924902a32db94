/*
 * Builds a tab strip and pager with one forecast page per saved area, each page getting its Area
 * in the "area" argument. refresh runs at most once: from initView when areas already exist, or
 * later from an area selection event. It opens the pager on the page whose area code matches the
 * user's current area code, falling back to the first page.
 */
package com.david.weather.ui.four;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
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

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForecastFragment extends BaseFragment{
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_tab)
    DachshundTabLayout dachshTableLayout;
    /**
     * Set by the first refresh that gets past the null check, so later area events do not rebuild
     * the pager.
     */
    private boolean isInit;
    @Override
    protected void initView(@Nullable Bundle bundle) {
        if(!ToolUtils.isEmpty(UserManager.getInstance().getAreas())){
            // Calls the event handler directly with null because the handler ignores its event
            // argument.
            onSelectAreaEvent(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAreaEvent(AreaSelectEvent event) {
        refresh();
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_forcast2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        if (event.getPosition() != 3 ) return;
    }


    private void refresh() {
        // The tab layout must be bound before the pager is built; once built, later calls return
        // at once.
        if(null == dachshTableLayout || isInit) return;
        isInit = true;
        List<Area> areas = UserManager.getInstance().getAreas();
        String areaCode = UserManager.getInstance().getAreaCode();
        // Both arrays are sized to the area count, and indexPage advances with every area, so it
        // always equals i.
        String [] pageTitles = new String[areas.size()];
        TextView [] titles = new TextView[areas.size()];
        int indexPage = 0;
        int index = 0;
        for (int i = 0; i < areas.size(); i++){
            Area area = areas.get(i);
            pageTitles[indexPage] = area.getAreaName();
            // The last area whose code matches is chosen; with no match index stays 0.
            if(areaCode.equals(area.getAreaCode())){
                index = indexPage;
            }
            titles[i] = new TextView(getContext());
            titles[i].setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            titles[i].setPadding(Util.getDP(getContext(), 12), 0, Util.getDP(getContext(), 12), 0);
            titles[i].setGravity(Gravity.CENTER);
            titles[i].setText(area.getAreaName());
            titles[i].setBackgroundColor(Color.CYAN);
            titles[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            indexPage ++;
        }

        // Keeping as many offscreen pages as there are areas means no area page is destroyed and
        // reloaded while swiping.
        viewPager.setOffscreenPageLimit(pageTitles.length);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(),pageTitles){
            @Override
            public Fragment getItem(int position) {
                ForecastChild2Fragment fragment = new ForecastChild2Fragment();
                Bundle bundle = new Bundle();
                // Each page reads its area from the user's list by position, so that list must
                // keep the order used for the titles.
                bundle.putParcelable("area",UserManager.getInstance().getAreas().get(position));
                fragment.setArguments(bundle);
                return fragment;
            }

        });
        dachshTableLayout.setupWithViewPager(viewPager);
        dachshTableLayout.setChildMargin(UiUtils.dip2px(getContext(),10));
        // Selects the current area's page after the tabs are linked, so the matching tab is
        // highlighted too.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
