/*
 * Two-tab warning screen in which TabHelper ties tvTab1 and tvTab2 to a two-page ViewPager. Page 0
 * is a web page and page 1 is a list. A page listener sends one analytics event per selected page,
 * and an explicit call covers the first page. The "type" argument chooses between a back button
 * with a title and a personal-centre icon. initView reads getArguments(), so the fragment must be
 * created through getInstance or be given arguments some other way.
 */
package com.david.weather.ui.six;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.david.weather.R;
import com.david.weather.helper.TabHelper;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.ui.second.ListFragment;
import com.david.weather.ui.three.WebFragment;
import com.david.weather.utli.UMUtil;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;

public class YuJingFragment extends BaseFragment {

    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_back)
    ImageView backIv;
    @BindView(R.id.img_personal)
    ImageView personalIv;
    @BindView(R.id.tv_title)
    TextView titleTv;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_yujing;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {


        // Tabs are passed in page order (tvTab1 for page 0, tvTab2 for page 1), and page 0 starts
        // selected.
        TabHelper helper = new TabHelper<TextView>();
        //设置Tab标题
        helper.setupWithViewPager(viewPager, new TabHelper.OnTabChangedListener<TextView>() {
            @Override
            public void onTabChanged(TextView textView, boolean isChecked) {
                TabHelper.selectCommTab(textView, isChecked);

            }
        }, 0, tvTab1, tvTab2);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 reports "four-sx" and page 1 reports "four-xz". Any other position sends
                // nothing.
                if (position == 0) {
                    UMUtil.event(getContext(), "four-sx");
                } else if (position == 1) {
                    UMUtil.event(getContext(), "four-xz");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not call onPageSelected for the page shown first, so page 0's event is
        // sent here by hand.
        UMUtil.event(getContext(), "four-sx");

        // The count of 2 must match the two tabs and the two branches of getItem.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), 2) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is the web page; page 1 the disaster-warning list.
                if (position == 0) {

                    // The page URL is RetrofitUtil.HOST followed by the dalian-warning page path.
                    return WebFragment.getInstance(RetrofitUtil.HOST + "pages/warning-info/dalian-warning.html");
                }
                return ListFragment.newInstance("气象灾害预警");
            }
        });


        // A type such as 1 (as from YuJingActivity) shows the back button, hides the personal icon
        // and leaves the title as the layout sets it. Type 0 hides both the back button and the
        // title and shows the personal icon.
        if (getArguments().getInt("type") != 0) {

            backIv.setVisibility(View.VISIBLE);
            personalIv.setVisibility(View.GONE);
        } else {

            backIv.setVisibility(View.GONE);
            personalIv.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Stores type in the arguments so it survives fragment re-creation and can be read in
     * initView.
     */
    public static YuJingFragment getInstance(int type) {
        YuJingFragment yuJingFragment = new YuJingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        yuJingFragment.setArguments(bundle);
        return yuJingFragment;
    }

    @OnClick({R.id.img_back, R.id.img_personal})
    public void onViewClicked(View view) {
        // Back finishes the host activity. The personal icon opens PersionActivity on top of it.
        switch (view.getId()) {
            case R.id.img_back:

                getActivity().finish();
                break;
            case R.id.img_personal:

                Intent intent = new Intent(getActivity(), PersionActivity.class);
                startActivity(intent);
                break;
        }
    }
}
