/*
 * Hosts six pages in a ViewPager, selected through six text-view tabs kept in step with the pager.
 * initView builds the fragment array and wires the tabs, the adapter and an analytics event for
 * each page. initData asks the presenter for the element list, and getElementsSuc hands the
 * precipitation element's children to the first page. The fragments array is shared state:
 * getElementsSuc relies on initView having placed an ElementFragment at index PRECIPITATION.
 */
package com.david.weather.ui.three;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.david.weather.R;
import com.david.weather.bean.Element;
import com.david.weather.contact.ElementContact;
import com.david.weather.helper.TabHelper;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.ElementPresenter;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.utli.UMUtil;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;

import java.util.List;

public class ThreeFragment extends BaseFragment<ElementPresenter> implements ElementContact.View {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.tv_tab5)
    TextView tvTab5;
    @BindView(R.id.tv_tab6)
    TextView tvTab6;
    /**
     * Built in initView and returned unchanged by the adapter, so the instance on screen is the
     * one getElementsSuc updates.
     */
    private Fragment[] fragments;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        fragments = new Fragment[6];
        RadarFragment radarFragment = new RadarFragment();
        SatelliteChildFragment satelliteFragment = new SatelliteChildFragment();
        WindFragment windFragment = new WindFragment();
        // Indices 0 to 3 use the named constants below. The radar and satellite pages take the
        // literal indices 4 and 5.
        fragments[PRECIPITATION] = ElementFragment.getInstance(0);
        // Both web pages are loaded from RetrofitUtil.HOST plus a relative page path.
        fragments[AIR] = WebFragment.getInstance(RetrofitUtil.HOST + "pages/weather-live/temperature.html");
        fragments[WIND] = windFragment;
        fragments[CONSPICURITY]=WebFragment.getInstance(RetrofitUtil.HOST + "pages/weather-live/visibility.html");
        fragments[4] = radarFragment;
        fragments[5] = satelliteFragment;
         // The six text views are passed in page order, so tvTab1 maps to page 0 and tvTab6 to
         // page 5. The listener restyles each tab as it is selected or deselected.
         TabHelper<TextView> helper = new TabHelper<>();
        helper.setupWithViewPager(viewPager, new TabHelper.OnTabChangedListener<TextView>() {
            @Override
            public void onTabChanged(TextView textView, boolean selected) {
                TabHelper.selectCommTab(textView, selected);
            }
        }, 0, tvTab1, tvTab2, tvTab3, tvTab4, tvTab5, tvTab6);
        // The count of 6 passed to the adapter must match the length of the fragments array.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), 6) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        // Each page selection logs one analytics event with a key specific to that page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (i == PRECIPITATION) {
                    UMUtil.event(getContext(), "third-js");
                } else if (i == AIR) {
                    UMUtil.event(getContext(), "third-qw");
                } else if (i == WIND) {
                    UMUtil.event(getContext(), "third-f");
                
                }else if (i==CONSPICURITY){
                    UMUtil.event(getContext(), "third-njd");
                } else if (i == 4) {
                    UMUtil.event(getContext(), "third-ld");
                } else if (i == 5) {
                    UMUtil.event(getContext(), "third-yt");
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The first page is shown without passing through onPageSelected, so its event is logged
        // here by hand.
        UMUtil.event(getContext(), "third-js");
    }

    /**
     * These constants are the page indices shared by the fragments array and the listener above.
     */
    public static final int PRECIPITATION = 0;//降水
    public static final int AIR = 1;//气温
    public static final int WIND = 2;//风
    public static final int CONSPICURITY = 3;//能见度


    @Override
    protected void initData() {
        // The result comes back through getElementsSuc.
        mPresenter.getAllElements();
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_three;
    }

    /**
     * Only img_personal is bound to this method, so the default branch is never taken by the
     * binding.
     */
    @OnClick(R.id.img_personal)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_personal:
                startActivity(new Intent(getActivity(), PersionActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Scans every element and reacts only to the one whose display name is the precipitation
     * label. Its children go to the ElementFragment at index 0. The cast is valid because initView
     * always puts an ElementFragment there.
     */
    @Override
    public void getElementsSuc(List<Element> list) {
        for (Element element : list) {
            // A switch on a String compares with equals, and a null display name throws a
            // NullPointerException.
            switch (element.getDisplayName()) {
                case "降水量":
                    ElementFragment fragment = (ElementFragment) fragments[PRECIPITATION];
                    fragment.setChildElements(element.getChildrenList());
                    break;
                default:
                    break;
            }
        }
    }
}
