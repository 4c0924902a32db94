/*
 * Hosts a tabbed pager for one element group: a station web page first, one
 * ElementLocationFragment per child element, and a final XiangTaiFragment. setChildElements may be
 * called before the views exist; it then only stores the list, and initView replays it after
 * reading elementType. Selecting a child-element page posts a RefreshEvent with position 2 and
 * that element's ID on the default EventBus. Tab titles and pager positions share one layout: the
 * fixed pages sit at both ends and the child elements sit in between.
 */
package com.david.weather.ui.three;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.bean.Element;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.network.RetrofitUtil;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ElementFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dachshTableLayout)
    DachshundTabLayout dachshTableLayout;

    public static ElementFragment getInstance(int type) {
        ElementFragment elementFragment = new ElementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("elementType", type);
        elementFragment.setArguments(bundle);
        return elementFragment;
    }

    /**
     * List last passed to setChildElements; the adapter and the page listener also read it to map
     * positions to elements.
     */
    private List<Element.ChildElement> mChildElements;
    private int elementType;
    private String TAG="ElementFragment";
    @Override
    protected int setLayoutID() {
        return R.layout.fragment_forcast;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        elementType = getArguments().getInt("elementType", 0);
        if (mChildElements != null) {
            setChildElements(mChildElements);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Returns early while the tab layout is unbound or the list is empty; the stored list is used
     * later by initView.
     */
    public void setChildElements(List<Element.ChildElement> childElementList) {
        mChildElements = childElementList;
        if (null == dachshTableLayout || ToolUtils.isEmpty(childElementList)) {
            return;
        }
        // Titles have two extra slots. For example, 3 children give 5 titles: 站点 at 0, the
        // children at 1 to 3 and 相态 at 4.
        final String[] strings = new String[childElementList.size() + 2];
        strings[0] = "站点";
        int i = 1;
        for (Element.ChildElement element : mChildElements) {
            strings[i++] = element.getDisplayName();
        }
        strings[i] = "相态";
        BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), strings) {

            @Override
            public Fragment getItem(int position) {
                // Positions match the titles: 0 is the web page, size+1 is the last tab, and any
                // other position p shows child p-1.
                if (position == 0) {
                    return WebFragment.getInstance(RetrofitUtil.HOST + "pages/weather-live/rainfall.html");
                } else if (position == mChildElements.size() + 1) {
                    return new XiangTaiFragment();
                } else {
                    return ElementLocationFragment.getInstance(elementType,mChildElements.get(position - 1));
                }
            }

        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only child-element pages post an event; the first and last tabs do not.
                if (position != 0 && position != mChildElements.size() + 1) {//相态
                    EventBus.getDefault().post(new RefreshEvent(2, mChildElements.get(position - 1).getID()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps as many pages on each side of the current one as there are child elements.
        viewPager.setOffscreenPageLimit(childElementList.size());
        dachshTableLayout.setupWithViewPager(viewPager);

        dachshTableLayout.setChildMargin(UiUtils.dip2px(getContext(), 0f));
        // With a single child the tab strip is hidden; otherwise elementType 1 switches the tabs
        // to fixed mode.
        if (mChildElements.size() == 1) {
            dachshTableLayout.setVisibility(View.GONE);
        } else {
            if (elementType == 1) {
                dachshTableLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }

    }
}
