/*
 * Shows the current observed conditions for the station picked on the map. A marker-selection
 * event clears the old values, sets the heading, stores the station id and asks the presenter for
 * hour info. The presenter answers through getHourInfoSuc or getHourInfoFail, which either fill
 * the fields or switch the empty view to its failure state. Tapping the failure state repeats the
 * request with the stored id.
 */
package com.david.weather.ui.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.evverio.component.view.empty.EmptyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectedFirstFragment extends BaseFragment<LocationPresenter> implements LocationContact.View {
    @BindView(R.id.selectedFirstLayout)
    View mMainView;
    @BindView(R.id.firstDesTv)
    TextView mDesTv;

    @BindView(R.id.firstDateTv)
    TextView mDateTv;
    @BindView(R.id.firstTempTv)
    TextView mTempTv;
    @BindView(R.id.firstWindTv)
    TextView mWindTv;

    @BindView(R.id.firstHumTv)
    TextView mHumTv;
    @BindView(R.id.firstRainTv)
    TextView mRainTv;

    private String mStationId;
    /**
     * Built in initView around mMainView, and every request starts its loading state.
     */
    private EmptyView mEmptyView;

    @Override
    protected int setLayoutID() {
        return R.layout.selected_first_layout;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The retry listener reads mStationId at click time, so it always retries the last
        // selected station.
        mEmptyView = new EmptyView.Builder(mMainView)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                }).build();
    }

    /**
     * Runs on the main thread because it writes to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMarkerEvent(MarkerSelectEvent event) {
        //重置文字
        mDateTv.setText("");
        mTempTv.setText("");
        mWindTv.setText("");
        mHumTv.setText("");
        mRainTv.setText("");
        mDesTv.setText(String.format("%s 当前实况", event.getInfoItem().getStationName()));
        mStationId = event.getInfoItem().getStationId();
        getData();
    }

    /**
     * The request uses whatever station id was stored last, so a marker must have been selected
     * before this runs.
     */
    private void getData() {
        mEmptyView.startLoading();
        mPresenter.getHourInfo(mStationId);
    }

    /**
     * This fragment acts only on the hour-info callbacks; the other contract callbacks are left
     * empty.
     */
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
        mEmptyView.stopLoading();
        // Reformats the observation time from a full date-time to month, day, hours and minutes. A
        // blank or unparsable time leaves the date text empty, as the selection event cleared it.
        if (!TextUtils.isEmpty(hourInfoItem.getObservTime())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            try {
                Date date = sdf.parse(hourInfoItem.getObservTime());
                mDateTv.setText(sdf2.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mTempTv.setText(hourInfoItem.getTEM());
        mWindTv.setText(hourInfoItem.getSpeed());
        // An empty humidity value is shown as "0" rather than as a blank field.
        mHumTv.setText(TextUtils.isEmpty(hourInfoItem.getRHU())?"0":hourInfoItem.getRHU());
        mRainTv.setText(hourInfoItem.getPRE_1h());
    }

    @Override
    public void getHourInfoFail() {
        mEmptyView.showFailure();
    }

    @Override
    public void get24HourWeatherSuc(Weather24HourResult result, List<Weather24HourItem> list) {

    }

    @Override
    public void get24HourWeatherFail() {
    }
}
