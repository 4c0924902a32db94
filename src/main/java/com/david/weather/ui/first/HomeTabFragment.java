/*
 * Drives the home tab: it loads the area list, fills the area spinner, and on each area change
 * requests chart data, live observations and warnings through two presenters, writing the results
 * into the header views. Four chart fragments sit in the top pager and three weather fragments in
 * the lower pager, and each pager is tied to its own row of tabs through TabHelper. Refreshes go
 * through EventBus: pull-to-refresh, a RefreshEvent for position 0 and a successful area load all
 * post AreaSelectEvent, which this fragment handles itself by reloading data. At start the
 * installed version name is sent for an update check. A reply opens a popup whose button downloads
 * the APK and hands it to the system installer only when its signature matches the installed
 * app's.
 */
package com.david.weather.ui.first;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.Area;
import com.david.weather.bean.LiveData;
import com.david.weather.bean.Meteorological;
import com.david.weather.bean.UpdateVersion;
import com.david.weather.bean.Warn;
import com.david.weather.bean.event.AreaSelectEvent;
import com.david.weather.bean.event.CollectTimeEvent;
import com.david.weather.bean.event.LoginEvent;
import com.david.weather.bean.event.MeteorologicalEvent;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.HomeTabContact;
import com.david.weather.contact.WarnContact;
import com.david.weather.helper.ImageSwitchHelper;
import com.david.weather.helper.TabHelper;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.HomeTabPresenter;
import com.david.weather.presenter.WarnPresenter;
import com.david.weather.ui.location.LocationActivity;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.ui.six.YuJingActivity;
import com.david.weather.utli.CustomViewPager;
import com.david.weather.utli.UMUtil;
import com.david.weather.utli.Utils;
import com.david.weather.weight.round.RoundLinearLayout;
import com.david.weather.weight.round.RoundTextView;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.status.StatusView;
import com.evverio.component.utils.UiUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.david.weather.weight.nicespinner.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页一级Tab  的布局
 */
public class HomeTabFragment extends BaseFragment<HomeTabPresenter> implements HomeTabContact.View, WarnContact.View, TabHelper.OnTabChangedListener<RoundTextView> {
    /**
     * Tabs of the top pager, passed to TabHelper in this order for its four pages.
     */
    @BindView(R.id.rtv_tab1)
    RoundTextView rtvTab1;
    @BindView(R.id.rtv_tab2)
    RoundTextView rtvTab2;
    @BindView(R.id.rtv_tab3)
    RoundTextView rtvTab3;
    @BindView(R.id.rtv_tab4)
    RoundTextView rtvTab4;

    /**
     * Tabs of viewPager2, passed to TabHelper in this order for its three pages.
     */
    @BindView(R.id.rtv_tab21)
    RoundTextView rtvTab21;
    @BindView(R.id.rtv_tab22)
    RoundTextView rtvTab22;
    @BindView(R.id.rtv_tab23)
    RoundTextView rtvTab23;

    /**
     * Pager over weatherFragments; its current item decides which collectTime setCollectTime
     * shows.
     */
    @BindView(R.id.viewPager2)
    CustomViewPager viewPager2;


    /**
     * Pager over topFragments; getMeteorologicalDataSuc picks its page on a first load after start
     * or after a spinner selection.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_tab)
    RoundLinearLayout tvTab;
    @BindView(R.id.rll_tab2)
    RoundLinearLayout rllTab2;

    /**
     * Visible only while getWarnsSuc has at least one warning; tapping it opens YuJingActivity.
     */
    @BindView(R.id.img_warn)
    ImageView imgWarn;
    @BindView(R.id.img_weather)
    ImageView imgWeather;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_wind_speed)
    TextView tvWindSpeed;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    /**
     * Shows the collect time of the weather fragment currently in viewPager2, or is blank.
     */
    @BindView(R.id.tv_rain_time)
    TextView tvRainTime;
    /**
     * Holds whichever of temperature and one-hour precipitation tvTemp is not showing (see
     * getNewRealDataSuc).
     */
    @BindView(R.id.tv_precipitation)
    TextView tvPrecipitation;
    /**
     * Observation time text; its visibility follows whether warnings exist, not whether live data
     * arrived.
     */
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    @BindView(R.id.tv_rain_name)
    TextView tvRainName;
    @BindView(R.id.tv_air_name)
    TextView tvAirName;

    /**
     * Its spinner is stopped in getAreasFail, getMeteorologicalDataSuc and
     * getMeteorologicalDataFail; the live-data and warning callbacks leave it running.
     */
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout refreshLayout;
    /**
     * Lists area names in the same order as mAreas, so a spinner position also indexes mAreas.
     */
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;

    /**
     * Anchor view for the update popup.
     */
    @BindView(R.id.statusView)
    StatusView statusView;
    /**
     * Background is chosen from the area code in initHeaderBackground.
     */
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_temp_unit)
    TextView tvTempUnit;
    @BindView(R.id.tv_air)
    TextView tvAir;
    @BindView(R.id.tv_rain_unit)
    TextView tvRainUnit;
    /**
     * Loads warnings; its results come back through getWarnsSuc and getWarnFail.
     */
    @Presenter
    WarnPresenter warnPresenter;

    /**
     * Created in initView and cancelled in onDestroy, so onDestroy relies on initView having run.
     */
    private ImageSwitchHelper switchHelper;
    /**
     * Indexes are fixed by getMeteorologicalDataSuc: 0 gets water data, 1 temperature, 2 wind, 3
     * visibility. The same array backs viewPager.
     */
    IMeteorologicalChart[] topFragments;
    /**
     * Built with position arguments 0, 1 and 3, so pager page 2 carries argument 3.
     */
    WeatherFirstFragment2[] weatherFragments;

    private String TAG = "HomeTabFragment";
    /**
     * Copy of the last area list, passed to LocationActivity; replaced as a whole on each
     * getAreasSuc.
     */
    private ArrayList<Area> mAreas = new ArrayList<>();

    /**
     * True until the first chart success after start or after a spinner selection; while true,
     * that success chooses the top pager's page.
     */
    private boolean isFristRefresh = true;
    @Override
    protected int setLayoutID() {
        return R.layout.fragment_first;
    }

    /**
     * Builds both pagers and their tab rows, wires the spinner and pull-to-refresh, then starts
     * the version check.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        UMUtil.event(getContext(),"main");
        viewPager2.setScanScroll(false);

        // This order must match the index use in getMeteorologicalDataSuc,
        // getMeteorologicalDataFail and onMeteorologicalEvent, and the tab order given to
        // TabHelper below.
        topFragments = new IMeteorologicalChart[]{new RainFirstFragment(), new AirFirstFragment(), new WindFirstFragment(),new VisibilityFirstFragment()};
        weatherFragments = new WeatherFirstFragment2[]{getWeatherFirstFragment(0),getWeatherFirstFragment(1),getWeatherFirstFragment(3)};

        // Both adapters return entries of the prebuilt arrays by position instead of creating
        // fragments.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), topFragments.length) {
            public Fragment getItem(int position) {
                return (Fragment) topFragments[position];
            }
        });

        viewPager2.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), weatherFragments.length) {
            public Fragment getItem(int position) {
                return weatherFragments[position];
            }
        });

        viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Logs an analytics event for pages 1 and 2 (none for page 0), then shows the collect
            // time of the newly selected page.
            @Override
            public void onPageSelected(int i) {
                if(i ==  1){
                    UMUtil.event(getContext(),"main-zsyb");
                }else if(i ==  2){
                    UMUtil.event(getContext(),"main-ybdx");
                }
                setCollectTime();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // One helper serves both pagers, and both tab rows report to this fragment's onTabChanged.
        TabHelper tabHelper = new TabHelper();
        tabHelper.setupWithViewPager(viewPager, this, 0, new RoundTextView[]{rtvTab1, rtvTab2, rtvTab3,rtvTab4});
        tabHelper.setupWithViewPager(viewPager2, this, 0, new RoundTextView[]{rtvTab21, rtvTab22, rtvTab23});

        // 3 dp in pixels gives the vertical padding and three times that the horizontal, e.g. 6 px
        // and 18 px at a 2x density.
        int p = UiUtils.dip2px(getActivity(), 3);
        niceSpinner.setPadding(p * 3, p, p * 3, p);
        niceSpinner.setTextColor(Color.WHITE);
        niceSpinner.setGravity(Gravity.CENTER);
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Makes the next chart result count as a first load so the top page is chosen
                // again; only the position is stored here, and no data is requested.
                isFristRefresh = true;
                UserManager.getInstance().setSelectPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        switchHelper = new ImageSwitchHelper();
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no area code yet, the area list is loaded and its success posts
                // AreaSelectEvent; otherwise the event is posted directly and reaches
                // onSelectAreaEvent.
                if (TextUtils.isEmpty(UserManager.getInstance().getAreaCode())) {
                    mPresenter.getAreaList();
                } else {
                    EventBus.getDefault().post(new AreaSelectEvent());
                }
            }
        });

        // The presenter answers through updateSuc or updateFail; if the package is not found, the
        // check is skipped.
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            mPresenter.update(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads collectTime from the fragment at viewPager2's current item, showing blank text for
     * null or empty. Runs on page change and on CollectTimeEvent.
     */
    private void setCollectTime() {
        String collectTime = weatherFragments[viewPager2.getCurrentItem()].collectTime;
        if(!TextUtils.isEmpty(collectTime)){
            tvRainTime.setText((collectTime));
        }else{
            tvRainTime.setText(("")) ;
        }
    }

    /**
     * The fragment's only argument is its index under the key position.
     */
    @NonNull
    private WeatherFirstFragment2 getWeatherFirstFragment(int index) {
        WeatherFirstFragment2 fragment = new WeatherFirstFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("position",index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starts the load chain with the area list; its success requests charts and warnings and posts
     * AreaSelectEvent. Also rerun on LoginEvent.
     */
    @Override
    protected void initData() {
        mPresenter.getAreaList();
    }

    /**
     * Applies the shared selected or unselected styling to whichever tab TabHelper reports.
     */
    @Override
    public void onTabChanged(RoundTextView view, boolean selected) {
        TabHelper.selectBaseTab(view, selected);
    }

    /**
     * Maps numeric area codes to header images; 210200 and 210202 share one image, and an unlisted
     * code leaves the previous background in place.
     */
    private void initHeaderBackground(int areaCode) {
        Log.d(TAG, "areaCodess:" + areaCode);
        switch (areaCode) {
            case 210200://大连市
                imgHeader.setBackgroundResource(R.mipmap.dalian);
                break;
            case 210202://市南区
                imgHeader.setBackgroundResource(R.mipmap.dalian);
                break;
            case 210212://旅顺口区
                imgHeader.setBackgroundResource(R.mipmap.lushun);
                break;
            case 210213://金州区
                imgHeader.setBackgroundResource(R.mipmap.jinzhou);
                break;
            case 210224://长海县
                imgHeader.setBackgroundResource(R.mipmap.changhai);
                break;
            case 210281://瓦房店市
                imgHeader.setBackgroundResource(R.mipmap.wafangdian);
                break;
            case 210282://普兰店区
                imgHeader.setBackgroundResource(R.mipmap.pulandian);
                break;
            case 210283://庄河市
                imgHeader.setBackgroundResource(R.mipmap.zhuanghe);
                break;
            case 210205:
                imgHeader.setBackgroundResource(R.mipmap.changxingdao);
                break;
        }
    }


    /**
     * The location entry passes the current mAreas as the parcelable extra areas, which is empty
     * until the first area load succeeds.
     */
    @OnClick({R.id.img_personal, R.id.img_warn, R.id.tv_location})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_personal:
                startActivity(new Intent(getActivity(), PersionActivity.class));
                break;
            case R.id.img_warn:
                startActivity(new Intent(getActivity(), YuJingActivity.class));
                break;
            case R.id.tv_location:
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                intent.putParcelableArrayListExtra("areas", mAreas);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Refills mAreas and the spinner with names in the same order, then restores the stored
     * selection. It then requests charts and warnings and posts AreaSelectEvent, handled in
     * onSelectAreaEvent.
     */
    @Override
    public void getAreasSuc(List<Area> areas) {

        mAreas.clear();
        mAreas.addAll(areas);
        List<String> dataset = new ArrayList<>(areas.size());
        for (int i = 0; i < areas.size(); i++) {
            dataset.add(areas.get(i).getAreaName());
        }
        niceSpinner.attachDataSource(dataset);
        // Both the shown name and the index come from UserManager's saved choice, not from the
        // fresh list.
        niceSpinner.setText(UserManager.getInstance().getSelectArea().getAreaName());
        niceSpinner.setSelectedIndex(UserManager.getInstance().getSelectPosition());
        mPresenter.getMeteorologicalData();
        warnPresenter.getWarnData(UserManager.getInstance().getAreaCode());
        EventBus.getDefault().post(new AreaSelectEvent());
    }

    @Override
    public void getAreasFail() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void getWarnsSuc(List<Warn> warns) {
        // With no warnings, both the warning image and the update-time text are hidden. Otherwise
        // both show, the image of the first warning.
        if (warns.size() == 0) {
            tvUpdate.setVisibility(View.GONE);
            imgWarn.setVisibility(View.GONE);
        } else {
            imgWarn.setVisibility(View.VISIBLE);
            tvUpdate.setVisibility(View.VISIBLE);
            RequestOptions myOptions = new RequestOptions();
            myOptions.placeholder(R.drawable.image_placeholder);
            myOptions.centerCrop();
            myOptions.transform(new ImageSwitchHelper.GlideRoundTransform(getContext(), 5));
            // The URL is HOST followed by getImageNameMiddel of the first warning; Glide shows the
            // placeholder until loading finishes, crops to centre and rounds corners with radius
            // 5.
            Glide.with(getContext()).load(RetrofitUtil.HOST + warns.get(0).getImageNameMiddel()).apply(myOptions).into(imgWarn);
        }
    }

    @Override
    public void getWarnFail() {

    }

    /**
     * Feeds each chart its part of the data and stops the refresh spinner.
     */
    @Override
    public void getMeteorologicalDataSuc(Meteorological data,boolean hasData) {
        topFragments[0].setChartData(data.getMaxWaterTime(), data.getWater());
        topFragments[1].setChartData(data.getMaxTempTime(), data.getTemp24Max(), data.getTemp24Min(), data.getTemp(), data.getTempMax(), data.getTempMin());
        topFragments[2].setChartData(data.getMaxWindTime(), data.getWind());
        topFragments[3].setChartData(data.getMaxVisTime(),data.getVis());
        refreshLayout.setRefreshing(false);


        // On a first load, page 1 is chosen when hasData is false and page 0 otherwise. Later
        // successes keep the user's page, because the flag is cleared on every success.
        if(isFristRefresh){
            if(!hasData){
                viewPager.setCurrentItem(1);
            }else {
                viewPager.setCurrentItem(0);
            }
        }
        isFristRefresh = false;
    }

    /**
     * Every chart is told the load failed; isFristRefresh is left as it is, so the next success
     * still picks the page.
     */
    @Override
    public void getMeteorologicalDataFail() {
        topFragments[0].onChartFail();
        topFragments[1].onChartFail();
        topFragments[2].onChartFail();
        topFragments[3].onChartFail();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Fills wind, humidity, weather text, observation time and icon from the live observation.
     */
    @Override
    public void getNewRealDataSuc(LiveData liveData) {
        tvAir.setText(String.format(Locale.getDefault(), "%sm/s", liveData.getWIN_S_Avg_2mi()));
        tvAirName.setText(String.format(Locale.getDefault(), "%s", liveData.getWIN_D_Avg_2mi()));
        // %% yields a literal percent sign, e.g. RHU 65 shows as 65%.
        tvHumidity.setText(String.format("%s%%", liveData.getRHU()));

        // The font is read from assets on every call.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/small.ttf");
        tvTemp.setTypeface(font);
        tvTempUnit.setTypeface(font);
        // When PRE is anything other than the exact string 0.0, the large slot shows precipitation
        // in mm and the small one shows temperature; at 0.0 the two swap. A value such as 0 or
        // 0.00 still takes the rain branch.
        if (!"0.0".equals(liveData.getPRE()) ){
            tvTemp.setText(liveData.getPRE());
            tvTempUnit.setText("mm");
            tvRainName.setText("气温");
            tvPrecipitation.setText(String.valueOf(liveData.getTEM()));
            tvRainUnit.setText("℃");
        }else {
            tvTemp.setText(String.valueOf(liveData.getTEM()));
            tvTempUnit.setText("℃");
            tvRainName.setText("1小时降水");
            tvPrecipitation.setText(liveData.getPRE());
            tvRainUnit.setText("mm");
        }


        tvWeather.setText(liveData.getWeather());

        tvUpdate.setText(String.format("%s 更新", liveData.getObservTime()));
        // Glide here is bound to this fragment's lifecycle, while getWarnsSuc binds to the
        // context.
        String imgurl = RetrofitUtil.HOST + liveData.getWeathercIcon();
        Glide.with(this).load(imgurl).into(imgWeather);
    }

    @Override
    public void getNewRealDataFail() {

    }


    /**
     * A null reply means no update is offered; otherwise the APK path is joined to HOST and the
     * popup opens.
     */
    @Override
    public void updateSuc(UpdateVersion updateVersion) {
        if (updateVersion == null) {
            return;
        }
        String url = RetrofitUtil.HOST + updateVersion.getApkPath();
        update(updateVersion.getUpdateLog(), url);
    }

    @Override
    public void updateFail() {

    }

    /**
     * A login reruns the whole load chain from the area list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        initData();
    }

    /**
     * Restarts chart loading with indicators, sets the header by area code, and requests warnings
     * and live data. parseInt throws on an empty or non-numeric stored code, so this expects an
     * area to be selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAreaEvent(AreaSelectEvent event) {
        onMeteorologicalEvent(null);
        initHeaderBackground(Integer.parseInt(UserManager.getInstance().getAreaCode()));
        warnPresenter.getWarnData(UserManager.getInstance().getAreaCode());
        mPresenter.getNewRealData();
    }

    /**
     * Only position 0 concerns this tab. The spinner is shown first, then the same branch as
     * pull-to-refresh runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event){
        int position = event.getPosition();
        if(position != 0){
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (TextUtils.isEmpty(UserManager.getInstance().getAreaCode())) {
            mPresenter.getAreaList();
        } else {
            EventBus.getDefault().post(new AreaSelectEvent());
        }
    }

    /**
     * Also called with null from onSelectAreaEvent, since the event is not read. All four charts
     * start their loading indicator whichever branch runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeteorologicalEvent(MeteorologicalEvent event) {
        if(TextUtils.isEmpty(UserManager.getInstance().getAreaCode())){
            mPresenter.getAreaList();
        }else {
            mPresenter.getMeteorologicalData();
        }
        topFragments[0].startLoading();;
        topFragments[1].startLoading();
        topFragments[2].startLoading();
        topFragments[3].startLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectTimeEvent(CollectTimeEvent event) {
         setCollectTime();
    }

    /**
     * pw is null unless an update popup has been shown.
     */
    @Override
    public void onDestroy() {
        // The helper is cancelled and the update popup closed before the superclass tears the
        // fragment down.
        switchHelper.cancel();
        if (pw != null) {
            pw.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Update popup state, set in update(); pw is also read in onDestroy.
     */
    private View myView;
    private Button userUpdates;
    private TextView userTitles;
    private PopupWindow pw;

    //    创建新版本提示POPWINDOW
    private void update(String updateLog, final String url) {
        // Inflates the popup content and fills in the update log text.
        myView = LayoutInflater.from(getActivity()).inflate(R.layout.user_about_popwindow, null, true);
        TextView tvUpdateContent = myView.findViewById(R.id.tv_update_content);
        tvUpdateContent.setText(updateLog);
        userUpdates = myView.findViewById(R.id.update_button);
        pw = new PopupWindow(this.getActivity());
        pw.setContentView(myView);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Sized from the screen, e.g. 1080x1920 px gives 864x1248 px.
        pw.setWidth(Math.round(0.80f * width));
        pw.setHeight(Math.round(0.65f * height));
        // With both off, taps outside do not close the popup; it closes through its button or
        // onDestroy.
        pw.setOutsideTouchable(false);
        pw.setFocusable(false);
        // 设置PopupWindow弹出窗体的背景
        ColorDrawable dw2 = new ColorDrawable(Color.rgb(255, 255, 255));
        // Sets the activity window's alpha to 0.8 while the popup is up; the dismiss listener
        // restores 1.0.
        darkenBackground(0.8f);
        pw.setBackgroundDrawable(dw2);
        //弹窗位置设置
        pw.showAtLocation(statusView, Gravity.CENTER, 0, 0);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1.0f);
                pw.dismiss();
            }
        });

        userUpdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts before the popup closes, and closing then resets the window
                // alpha.
                startDownload(url);
                pw.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void darkenBackground(Float bgAlpha) {
        // Writes the alpha into the activity window's attributes; the dim flag is added on each
        // call, including the restore to 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Created anew by each startDownload and used by that download's progress callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds a horizontal progress dialog that cannot be cancelled and downloads to a path derived
     * from the URL. The dialog shows only once the download reports its start, and on finish the
     * installer opens only if the signature check passes.
     */
    private void startDownload(String url) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);

        String saveFilePath = Utils.getSaveFilePath(url);
        HTTPCaller.getInstance().downloadFile(url, saveFilePath, null, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                // Nothing to show on a screen left meanwhile (see onUIProgressFinish).
                if (getActivity() == null) {
                    return;
                }
                // The long byte counts are narrowed to int for the dialog, e.g. a 15,728,640-byte
                // file gives max 15728640.
                progressDialog.setMax((int) totalBytes);
                progressDialog.show();
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                progressDialog.setProgress((int) numBytes);
            }

            @Override
            public void onUIProgressFinish() {
                // The screen was left meanwhile: its dialog went with it, and the update is offered
                // again at the next start.
                if (getActivity() == null) {
                    return;
                }
                progressDialog.dismiss();
                // A file that fails the comparison stays on disk, and no installer opens.
                if (isSignedLikeThisApp(saveFilePath)) {
                    openAPK(saveFilePath);
                }
            }
        });
    }

    /**
     * Returns true only if the archive parses, has at least one signature, names this app's
     * package, and its signature array equals the installed one element by element in order. A
     * package missing from the system yields false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void openAPK(String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From API 24 the file is shared as a FileProvider content URI with read permission
        // granted; older versions pass a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(), "com.dalian.checkupdate.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // NEW_TASK lets the installer start as its own task, and the MIME type marks the data as
        // an APK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
