/*
 * Builds the ocean weather screen: a title, a MagicIndicator tab strip with three titles, and a
 * ViewPager holding three child fragments in the same order. onCreateView binds views, reads the
 * stored token, and fills mDataList before initEvent attaches the navigator, which reads that
 * list. Page swipes are forwarded to the indicator, and a title tap moves the pager. Each page
 * selection logs a UMUtil event, and the first page's event is also logged once at setup. The
 * personal icon opens PersionActivity.
 */
package com.david.weather.ui.five;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.david.weather.R;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.utli.BaseViewPagerAdapter;
import com.david.weather.utli.UMUtil;
import com.evverio.component.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class HaiYangFragment extends BaseFragment {

    @BindView(R.id.img_personal)
    ImageView imgPersonal;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    List<String> mDataList;
    private CommonNavigator mCommonNavigator;

    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    List<String> mTitleDataList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<Fragment>();
    Unbinder unbinder;
    List<View> viewList;
    private View mView;
    private SharedPreferences preferences;
    private String token;
    private FragmentActivity activity;
    private int acerCode = 1;


    /**
     * Stores agrs1 under the key "agrs1" in the fragment's arguments bundle.
     */
    public static HaiYangFragment newInstance(String agrs1) {
        HaiYangFragment fragment = new HaiYangFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", agrs1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);


        tvTitle.setText("海洋气象");

        // Reads the private "date" preferences file. When no token is stored, the literal
        // "access_token" is used.
        preferences = this.getActivity().getSharedPreferences("date", Context.MODE_PRIVATE);

        token = preferences.getString("token", "access_token");
        mCommonNavigator = new CommonNavigator(getActivity().getApplication());
        mCommonNavigator.setAdjustMode(true);
        activity = this.getActivity();
        // initData must run first, because setNavigator in initEvent builds titles from mDataList.
        initData(inflater);
        initEvent();

        // 添加到viewpager中
        // The fragment outlives its view: a rebuilt view starts from the three pages again.
        fragmentList.clear();
        // Page order matches the title order in mDataList, so tapping title i shows page i.
        fragmentList.add(new EaAreaSituation());//海区实况
        fragmentList.add(new SeaAreaForecast());
        fragmentList.add(new TyphoonPath());//台风路径

        // The child fragment manager ties the three pages' lifecycles to this fragment.
        viewPager.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), fragmentList));

        return view;
    }


    private void initData(LayoutInflater inflater) {
        mDataList = new ArrayList<>();
        mDataList.add("海区实况");
        mDataList.add("海区预报");
        mDataList.add("台风路径");

        View view1 = inflater.inflate(R.layout.wind_from_the_sea_fragment, null);
        View view2 = inflater.inflate(R.layout.wind_from_the_sea_fragment, null);
        View view3 = inflater.inflate(R.layout.wind_from_the_sea_fragment, null);

        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
    }

    private void initEvent() {
        //设置指示器颜色
        magicIndicator.setBackgroundColor(Color.parseColor("#408BF1"));

        //设置指示器文字
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is the size of mDataList, which initData fills with three titles.
                return mTitleDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(40);
                clipPagerTitleView.setTextColor(Color.WHITE);
                clipPagerTitleView.setClipColor(Color.parseColor("#408BF1"));

                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The captured index moves the pager. The pager's listener then updates
                        // the indicator.
                        viewPager.setCurrentItem(index);

                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 0);
                // The border is 0 dp, so the line is as tall as the navigator. For example, a 40
                // px navigator height gives a 40 px line that fills the tab behind the title.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);

        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A default ColorDrawable is transparent, so the divider only adds a 5 dp gap between
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity().getApplication(), 5);
            }

        });

        FragmentContainerHelper mFragmentContainerHelper;
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        mFragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        mFragmentContainerHelper.setDuration(300);

        // Forwards each pager callback to the indicator, so the strip follows swipes as well as
        // taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    UMUtil.event(getContext(), "five-hqsk");
                } else if (position == 1) {
                    UMUtil.event(getContext(), "five-hqyb");
                } else if (position == 2) {
                    UMUtil.event(getContext(), "five-tflj");
                }
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // ViewPager doesn't call onPageSelected for the first page, so the first page's event is
        // logged here once.
        UMUtil.event(getContext(), "five-hqsk");


    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_five;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView after the base class tears down
        // the view.
        unbinder.unbind();
    }

    @OnClick(R.id.img_personal)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_personal:
                Intent intent = new Intent(getActivity(), PersionActivity.class);
                startActivity(intent);
                break;
        }
    }

}
