/*
 * Lets the user choose a point on a map in one of four ways: the first my-location fix, a long
 * press on the map, an area picked in the spinner, or the locate button with its location client.
 * Each way stores mLat/mLng, sets mLongClick, and sends one reverse-geocode query. The geocode
 * callback redirects points outside the city to a fallback query, places the matching marker,
 * calls getData for 24-hour weather and station info, and shows the address. Presenter callbacks
 * fill the hourly list and the station markers. Tapping a station marker switches the bottom sheet
 * to the selected panel and posts a MarkerSelectEvent. The map and geocode search are built only
 * once location permission is known to be granted.
 */
package com.david.weather.ui.location;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.Area;
import com.david.weather.bean.HourInfoItem;
import com.david.weather.bean.StationInfoItem;
import com.david.weather.bean.Weather24HourItem;
import com.david.weather.bean.Weather24HourResult;
import com.david.weather.bean.event.MarkerSelectEvent;
import com.david.weather.contact.LocationContact;
import com.david.weather.helper.TabHelper;
import com.david.weather.presenter.LocationPresenter;
import com.david.weather.weight.NoScrollViewPager;
import com.david.weather.weight.nicespinner.NiceSpinner;
import com.david.weather.weight.round.RoundTextView;
import com.david.weather.weight.weatherview.ArrowLineView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.empty.RecyclerEmptyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity itself is the listener for map loading, my-location updates, presenter results, tab
 * changes and the location client.
 */
public class LocationActivity extends BaseActivity<LocationPresenter> implements AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener, LocationContact.View, TabHelper.OnTabChangedListener<RoundTextView>, AMapLocationListener {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.locationNiceSpinner)
    NiceSpinner mNiceSpinner;
    @BindView(R.id.currentArrowView)
    ArrowLineView mCurrentArrowView;
    @BindView(R.id.currentDateTv)
    TextView mCurrentDateTv;
    @BindView(R.id.currentDesTv)
    TextView mCurrentDesTv;
    @BindView(R.id.currentLocationRv)
    RecyclerView mCurrentRv;
    @BindView(R.id.rtv_tab1)
    RoundTextView mTab1;
    @BindView(R.id.rtv_tab2)
    RoundTextView mTab2;
    @BindView(R.id.selectedViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.currentView)
    View mCurrentView;
    @BindView(R.id.selectedView)
    View mSelectedView;
    private AMap aMap;//地图控制器对象
    private CurrentAdapter mAdapter;
    private RecyclerEmptyView mEmptyView;
    private AMapLocationClient mLocationClient;
    /**
     * mLng and mLat hold the current query point. Every source overwrites them before geocoding,
     * and getData and getStationInfoSuc read them later.
     */
    double mLng;
    double mLat;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Pin for results that did not come from a long press. At most one exists, because the old one
     * is removed before a new one is added.
     */
    private Marker mLoadingMarker;
    private BottomSheetBehavior<View> mBehavior;
    /**
     * Replaced in initSpinner by the list from the intent. getAreasSuc appends to that list.
     */
    private ArrayList<Area> mAreas = new ArrayList<>();
    /**
     * Tells the geocode callback which of the two pins to replace. Every source except the long
     * press sets it to false.
     */
    private boolean mLongClick;
    private Marker mLongClickMarker;
    /**
     * Created on the first station result and reused afterwards.
     */
    private MarkerOverlay mMarkerOverlay;

    @Override
    protected int setLayoutID() {
        return R.layout.location_activity;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initCurrentRv();
        initBehavior();
        initViewPager();
        // The "location" flag is written only after permission is granted. Until then the dialog
        // runs first and map and search setup waits for the grant, while the list, sheet, pager
        // and spinner are set up either way.
        if (!getSharedPreferences("data", MODE_PRIVATE).getBoolean("location", false)) {
            showPermissionDialog(savedInstanceState);
        } else {
            initMap(savedInstanceState);
            initSearch();
        }
        initSpinner();
    }

    /**
     * Asks for the whole location permission group.
     */
    private void startRequestPermission(Bundle savedInstanceState) {
        XXPermissions.with(this)
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The flag is stored only after the map and search exist. If permission is
                        // denied, nothing is stored, the screen closes and the dialog appears again
                        // on the next visit.
                        initMap(savedInstanceState);
                        initSearch();
                        SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE).edit();
                        edit.putBoolean("location", true);
                        edit.apply();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        System.out.println(quick);
                        // Without the permission there is no map or search: the screen closes, as
                        // when the dialog is declined.
                        finish();
                    }
                });
    }

    /**
     * Explains the request before the system prompt. Declining closes the screen and agreeing
     * starts the permission request.
     */
    private void showPermissionDialog(final Bundle savedInstanceState) {
        new AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("该模块需要定位权限才能使用，是否同意应用授权？")
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission(savedInstanceState);
                    }
                })
                .show();
    }

    @Override
    protected boolean isWhiteBar() {
        return false;
    }

    private void initSpinner() {
        // 5 dp converted to pixels. At density 2 that is 10 px, which gives 30 px padding on the
        // sides and 10 px on top and bottom.
        int dip2px = UiUtils.dip2px(this, 5);
        mNiceSpinner.setPadding(3 * dip2px, dip2px, 3 * dip2px, dip2px);
        mNiceSpinner.setTextColor(Color.parseColor("#ff408BF1"));
        mNiceSpinner.setGravity(Gravity.CENTER);
        mNiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Area coordinates are strings. Double.parseDouble throws NumberFormatException if
                // one is not numeric.
                String lat = mAreas.get(position).getLat();
                String lon = mAreas.get(position).getLon();
                mLat = Double.parseDouble(lat);
                mLng = Double.parseDouble(lon);
                // A spinner choice counts as a normal pick, so its result replaces the loading
                // pin.
                mLongClick = false;
                mGeocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(mLat, mLng), 200, "autonavi"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // When the intent brings no areas, the spinner stays hidden until getAreasSuc fills it.
        mAreas = getIntent().getParcelableArrayListExtra("areas");
        if (mAreas.size() == 0) {
            mNiceSpinner.setVisibility(View.GONE);
            mPresenter.getAreaList();
        } else {
            setSpinnerData();
        }
    }

    private void setSpinnerData() {
        // Names are kept in mAreas order, so a spinner index is also an index into mAreas.
        List<String> areaStrs = new ArrayList<>(mAreas.size());
        for (int i = 0; i < mAreas.size(); i++) {
            areaStrs.add(mAreas.get(i).getAreaName());
        }

        mNiceSpinner.attachDataSource(areaStrs);
        // The text comes from mAreas: UserManager has no areas when they were loaded here.
        mNiceSpinner.setText(mAreas.get(UserManager.getInstance().getSelectPosition()).getAreaName());
        mNiceSpinner.setSelectedIndex(UserManager.getInstance().getSelectPosition());
    }

    private void initCurrentRv() {
        // Horizontal list, matching the one-fifth-screen cells in CurrentAdapter.
        mCurrentRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CurrentAdapter();
        mCurrentRv.setAdapter(mAdapter);
        // A tap on the failure state retries getData with the last stored coordinates.
        mEmptyView = new RecyclerEmptyView.Builder(this, mCurrentRv)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                })
                .create();
    }

    private void initBehavior() {
        mBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Any drag points the arrow down and moves it in step with the sheet offset.
                mCurrentArrowView.setDirection(ArrowLineView.Direction.DOWN);
                mCurrentArrowView.slide(slideOffset);
            }
        });
        mCurrentArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the collapsed state expands. Any other state, such as expanded or settling,
                // collapses the sheet.
                if (mBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    mCurrentArrowView.setDown();
                } else {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    mCurrentArrowView.reset();
                }
            }
        });
    }

    private void initViewPager() {
        // Both fragments are created once, and getItem always returns these same instances.
        Fragment[] fragments = {new SelectedFirstFragment(), new SelectedSecondFragment()};
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments.length) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        // Tab 0 starts selected. Tab changes come back through onTabChanged.
        new TabHelper<RoundTextView>().setupWithViewPager(mViewPager, this, 0, new RoundTextView[]{mTab1, mTab2});
    }

    private void initMap(Bundle savedInstanceState) {
        // Privacy consent is declared before the location client and the geocode search are
        // constructed.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // Looks up the same view that ButterKnife already bound.
        mMapView = findViewById(R.id.mapView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        //获取地图对象
        aMap = mMapView.getMap();
        aMap.setOnMapLoadedListener(this);
        //初始化定位蓝点样式类myLocationStyle
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Interval in milliseconds between my-location updates.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        myLocationStyle.showMyLocation(false);//设置是否显示定位蓝点
        // The first fix reported here starts the first reverse-geocode query.
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                mLat = latLng.latitude;
                mLng = latLng.longitude;
                // Tells the geocode callback to draw the long-press pin instead of the loading
                // pin.
                mLongClick = true;
                mGeocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(mLat, mLng), 200, "autonavi"));
            }
        });
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Updates every 2000 ms while running. onLocationChanged stops the client after its first
        // successful fix.
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
    }

    /**
     * Every reverse-geocode query in the screen reports to the single listener set up here.
     */
    private void initSearch() {
        try {
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        //设置异步监听
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            /**
             * 逆地址编码回调
             */
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Any non-success code is ignored: no pin, no data request, and the address stays
                // unchanged.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    // 不在大连市内时改用默认坐标重新查询
                    if (!regeocodeAddress.getCity().contains("大连")) {
                        mLat = 38.909029;
                        mLng = 121.645715;
                        mGeocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(mLat, mLng), 200, "autonavi"));
                        return;
                    }
                    // Each pin type keeps at most one instance, so a long press does not remove
                    // the loading pin and a normal pick does not remove the long-press pin.
                    if (mLongClick) {
                        if (mLongClickMarker != null) {
                            mLongClickMarker.remove();
                        }
                        mLongClickMarker = MarkerUtil.addLongClickMarker(aMap, new LatLng(mLat, mLng));
                    } else {
                        if (mLoadingMarker != null) {
                            mLoadingMarker.remove();
                        }
                        mLoadingMarker = MarkerUtil.addClickMarker(aMap, new LatLng(mLat, mLng));
                    }
                    // Runs after the pin is placed and uses the same mLat/mLng that were geocoded.
                    getData();
                    // District plus township, with street and number added only when both are
                    // non-empty. For example, "A区", "B街道", "C路" and "5号" give "A区B街道C路5号"; with an
                    // empty number the result is "A区B街道".
                    String address = String.format("%s%s", regeocodeAddress.getDistrict(), regeocodeAddress.getTownship());
                    String street = regeocodeAddress.getStreetNumber().getStreet();
                    String number = regeocodeAddress.getStreetNumber().getNumber();
                    if (!TextUtils.isEmpty(street) && !TextUtils.isEmpty(number)) {
                        address = String.format("%s%s%s", address, street, number);
                    }
                    mCurrentDesTv.setText(address);
                }
            }

            /**
             * 地理编码函数
             */
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });
    }

    /**
     * ButterKnife sends all three ids to this one handler.
     */
    @OnClick({R.id.selectedCancelIv, R.id.img_back, R.id.locationIv})
    void onClick(View v) {
        if (v.getId() == R.id.selectedCancelIv) {
            // Cancelling returns to the collapsed sheet showing the current-location panel.
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mCurrentArrowView.reset();
            mCurrentView.setVisibility(View.VISIBLE);
            mSelectedView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.locationIv) {
            // mLocationClient is created only in initMap, which runs once permission is granted.
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        // The client exists only when initMap has run, so it is checked before being stopped.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    /**
     * 监听自定义定位小蓝点的位置
     */
    @Override
    public void onMyLocationChange(Location location) {
        // The listener is removed only after a fix with positive latitude and longitude. A (0, 0)
        // report keeps it, but every call still sends a query.
        if (location.getLatitude() > 0 && location.getLongitude() > 0) {
            aMap.setOnMyLocationChangeListener(null);
        }
        mLng = location.getLongitude();
        mLat = location.getLatitude();
        // A my-location fix counts as a normal pick, so its result replaces the loading pin.
        mLongClick = false;
        mGeocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(mLat, mLng), 200, "autonavi"));
    }

    private void getData() {
        // The loading state is shown for the weather request. Its success or failure callback ends
        // it.
        mEmptyView.startLoading();
        // Both presenter calls take longitude first, then latitude.
        mPresenter.get24HourWeather(mLng, mLat);
        mPresenter.getStationInfo(mLng, mLat);
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void get24HourWeatherSuc(Weather24HourResult result, List<Weather24HourItem> datas) {
        // Drops the seconds for display, so "… 12:30:45" becomes "… 12:30". A parse failure is
        // printed and both labels keep their old text.
        if (!TextUtils.isEmpty(result.getCreateTime())) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                String createTime = format1.format(format.parse(result.getCreateTime()));
                mCurrentDateTv.setText(createTime);
                mTimeTv.setText(String.format("%s更新", createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mEmptyView.showNoData();
        mAdapter.setNewData(datas);
        // New weather data always brings back the current-location panel, replacing any station
        // detail being shown.
        showCurrent();
        // Hides the loading pin's info window once weather data has arrived.
        if (mLoadingMarker != null) {
            mLoadingMarker.hideInfoWindow();
        }
    }

    @Override
    public void get24HourWeatherFail() {
        mEmptyView.showFailure();
    }

    @Override
    public void getStationInfoSuc(final List<StationInfoItem> datas) {
        // The station view is centered on the geocoded query point, not on the stations
        // themselves.
        LatLng myLocation = new LatLng(mLat, mLng);
        if (mMarkerOverlay == null) {
            mMarkerOverlay = new MarkerOverlay(this, aMap);
        }
        // Set again on every result, so clicks index into the newest datas list.
        mMarkerOverlay.setListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The click/long-press pin carries no object: only station markers are selected.
                if (marker.getObject() == null) return false;
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                mSelectedView.setVisibility(View.VISIBLE);
                mCurrentView.setVisibility(View.GONE);

                // The marker object is assumed to be an Integer index into datas.
                int pos = (int) marker.getObject();
                StationInfoItem selectItem = datas.get(pos);
                EventBus.getDefault().post(new MarkerSelectEvent(selectItem));
                // Returning false leaves the map's default marker-click handling in place.
                return false;
            }
        });
        // The center point is set before the data, so the zoom that follows includes both.
        mMarkerOverlay.setCenterPoint(myLocation);
        mMarkerOverlay.setNewDatas(datas);
        mMarkerOverlay.zoomToSpanWithCenter();
    }

    /**
     * On failure, the markers from the previous result stay on the map.
     */
    @Override
    public void getStationInfoFail() {

    }

    @Override
    public void getHourInfoSuc(HourInfoItem item) {

    }

    @Override
    public void getHourInfoFail() {

    }

    /**
     * Expands the sheet with the current-location panel visible and the station panel hidden.
     */
    private void showCurrent() {
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mSelectedView.setVisibility(View.GONE);
        mCurrentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getAreasSuc(List<Area> areas) {
        // Appends to the list from the intent, which was empty when getAreaList was requested. The
        // spinner is then filled and made visible.
        mAreas.addAll(areas);
        setSpinnerData();
        mNiceSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void getAreasFail() {

    }

    /**
     * 定位成功后停止定位，并按新位置重新查询地址
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success. On any other code the client keeps running at its 2000 ms
        // interval.
        if (aMapLocation.getErrorCode() == 0) {//可在其中解析amapLocation获取相应内容。
            // Single-shot: the client stops after its first good fix until the locate button
            // starts it again.
            mLocationClient.stopLocation();
            mLat = aMapLocation.getLatitude();
            mLng = aMapLocation.getLongitude();
            // The loading pin is removed right away, and the geocode callback adds a new one at
            // the new point.
            if (mLoadingMarker != null) {
                mLoadingMarker.remove();
            }
            mLongClick = false;
            mGeocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(mLat, mLng), 200, "autonavi"));
        }
    }

    @Override
    public void onTabChanged(RoundTextView roundTextView, boolean isSelected) {
        // Selected and unselected tab styling is handled by TabHelper.
        TabHelper.selectBaseTab(roundTextView, isSelected);
    }
}
