/*
 * Hosts four forecast pages in a pager with a custom text-view tab bar and a button that opens the
 * personal screen. TabHelper links the four text views to the pager, and each page selection logs
 * an analytics event named for that page. The adapter builds the area forecast page at position 0,
 * then the township, refinement and unloading pages; any position above 2 gets the unloading page.
 */
package com.david.weather.ui.four;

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
import com.david.weather.helper.TabHelper;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.utli.UMUtil;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;

public class FourFragment extends BaseFragment{
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;

    @Override
    protected void initView(@Nullable Bundle bundle) {
        TabHelper<TextView> tabHelper = new TabHelper<>();
        tabHelper.setupWithViewPager(viewPager, new TabHelper.OnTabChangedListener<TextView>() {
            @Override
            public void onTabChanged(TextView textView, boolean isSelect) {
                TabHelper.selectCommTab(textView,isSelect);
            }
        },0,tvTab1,tvTab3,tvTab4,tvTab2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The event names map to pages in the adapter's order; any position above 2 logs
                // the last one.
                if(position == 0){
                    UMUtil.event(getContext(), "four-sx");
                }else if(position == 1){
                    UMUtil.event(getContext(), "four-xz");
                }else if(position == 2){
                    UMUtil.event(getContext(), "four-jxhyb");
                }else{
                    UMUtil.event(getContext(), "four-jsybt");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page's event is logged once at setup, since the pager opens on page 0 without
        // a selection change.
        UMUtil.event(getContext(), "four-sx");
        // The page count is fixed at 4, matching the four tab views and the four branches of
        // getItem.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(),4){
            @Override
            public Fragment getItem(int position) {
                if(position == 0){
                    return new ForecastFragment();
                }else if(position == 1){
                    return new TownshipPredictionFragment();
                }else if(position == 2){
                    return new RefinementFragment();
                }
                return new UnloadingFragment();
            }


        });

    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_four;
    }

    @OnClick({R.id.img_personal})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Only the personal icon is wired to this handler, and it opens PersionActivity.
        if (viewId == R.id.img_personal) {
            startActivity(new Intent(getActivity(), PersionActivity.class));
        }
    }
}
