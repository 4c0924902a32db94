/*
 * Shows a station's hourly forecast as a horizontal list. A marker-selection event empties the
 * list, stores the station's coordinates and asks the presenter for 24-hour weather by longitude
 * and latitude. get24HourWeatherSuc sets the forecast time and hands the items to the adapter.
 * get24HourWeatherFail shows a failure state, and tapping it repeats the request. The stored
 * coordinates are shared between the event handler and this retry path.
 */
package com.david.weather.ui.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.bean.Area;
import com.david.weather.bean.HourInfoItem;
import com.david.weather.bean.StationInfoItem;
import com.david.weather.bean.Weather24HourItem;
import com.david.weather.bean.Weather24HourResult;
import com.david.weather.bean.event.MarkerSelectEvent;
import com.david.weather.contact.LocationContact;
import com.david.weather.presenter.LocationPresenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectedSecondFragment extends BaseFragment<LocationPresenter> implements LocationContact.View {
    @BindView(R.id.secondDesTv)
    TextView mDesTv;

    @BindView(R.id.secondDateTv)
    TextView mDateTv;
    @BindView(R.id.secondLocationRv)
    RecyclerView mRv;

    /**
     * Created in initCurrentRv together with mEmptyView, which wraps mRv to show its loading,
     * no-data and failure states.
     */
    private CurrentAdapter mAdapter;
    private RecyclerEmptyView mEmptyView;

    /**
     * Position of the last selected station; retries reuse these values.
     */
    private double mLng, mLat;
    private String mStationId;

    @Override
    protected int setLayoutID() {
        return R.layout.selected_second_fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initCurrentRv();
    }

    private void initCurrentRv() {
        // HORIZONTAL with reverse set to false lays the items out from left to right.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CurrentAdapter();
        mRv.setAdapter(mAdapter);
        mEmptyView = new RecyclerEmptyView.Builder(getActivity(), mRv)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                }).create();
    }

    private void getData() {
        mEmptyView.startLoading();
        // Longitude is passed first, then latitude, matching the order of the presenter call.
        mPresenter.get24HourWeather(mLng, mLat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMarkerEvent(MarkerSelectEvent event) {
        // BaseFragment registers for events after initView, so the adapter and views exist here.
        if (mAdapter != null) {
            // Clearing the adapter and notifying it before the new request hides the previous
            // station's hours while loading.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mEmptyView.startLoading();
        }

        mLng = event.getInfoItem().getLongitude();
        mLat = event.getInfoItem().getLatitude();
        mDesTv.setText(String.format("%s 逐时天气预报", event.getInfoItem().getStationName()));
        mStationId = event.getInfoItem().getStationId();
        getData();
    }

    @Override
    public void getAreasSuc(List<Area> areas) {
    }

    @Override
    public void getAreasFail() {
    }

    @Override
    public void getStationInfoSuc(List<StationInfoItem> areas) {
    }

    @Override
    public void getStationInfoFail() {
    }

    @Override
    public void getHourInfoSuc(HourInfoItem hourInfoItem) {
    }

    @Override
    public void getHourInfoFail() {
    }

    @Override
    public void get24HourWeatherSuc(Weather24HourResult result, List<Weather24HourItem> list) {
        // Reformats the creation time to drop the seconds while keeping the year. A blank or
        // unparsable time leaves the previous date text in place, since the selection event does
        // not clear it.
        if (!TextUtils.isEmpty(result.getCreateTime())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                Date date = sdf.parse(result.getCreateTime());
                mDateTv.setText(sdf2.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mEmptyView.showNoData();
        mAdapter.setNewData(list);
    }

    @Override
    public void get24HourWeatherFail() {
        mEmptyView.showFailure();
    }
}
