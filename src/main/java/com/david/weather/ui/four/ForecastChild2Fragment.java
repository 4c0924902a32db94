/*
 * Shows a seven-day forecast for one Area as a vertical stack of inflated rows. initView reads the
 * area from the fragment arguments and asks the presenter for data. A new request also starts from
 * a tap on the failure view, a pull to refresh, or a RefreshEvent for position 3.
 * get7DayWeatherSuc and get7DayWeatherFail end the loading state, and the success path rebuilds
 * every row in drawWeatherChart. Each row's forecast time is compared with the device clock:
 * yesterday's row is labelled and recoloured, today's date is highlighted, and other rows
 * alternate two background pairs.
 */
package com.david.weather.ui.four;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.david.weather.R;
import com.david.weather.bean.Area;
import com.david.weather.bean.Weather7DayResult;
import com.david.weather.bean.Weather7Item;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.WeatherContact;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.WeatherPresenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.EmptyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForecastChild2Fragment extends BaseFragment<WeatherPresenter> implements WeatherContact.View {
    @BindView(R.id.lineChart)
    LinearLayout lineChart;
    @BindView(R.id.scroll)
    NestedScrollView mScroll;
    private EmptyView emptyView;
    private Area mArea;

    /**
     * Stripe parity offset. It is 0 until a yesterday row is drawn and then 1, which shifts the
     * striping by one row. As a field, its value carries into later redraws.
     */
    private int interval = 0;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_forcast_child2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The arguments must hold a Parcelable under the key area, because the request below uses
        // mArea without a null check.
        mArea = getArguments().getParcelable("area");
        // Tapping the failure view asks again.
        emptyView = new EmptyView.Builder(mScroll).setOnFailureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.startLoading();
                mPresenter.get7DayWeather(mArea.getAreaCode());
            }
        }).build();
        // The first load uses the empty view's loading state. Pull-to-refresh and the event path
        // use the swipe spinner instead.
        emptyView.startLoading();
        mPresenter.get7DayWeather(mArea.getAreaCode());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mArea != null) {
                    mPresenter.get7DayWeather(mArea.getAreaCode());
                }
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        if (event.getPosition() != 3) {
            return;
        }
        if (mArea != null) {
            // The spinner is switched on here because this reload does not come from a pull
            // gesture.
            swipeRefreshLayout.setRefreshing(true);
            mPresenter.get7DayWeather(mArea.getAreaCode());
        }
    }

    @Override
    public void get7DayWeatherSuc(Weather7DayResult data, List<Weather7Item> list) {
        // Clears both loading indicators, whichever one started the request, then rebuilds the
        // rows.
        emptyView.stopLoading();
        swipeRefreshLayout.setRefreshing(false);
        drawWeatherChart(getContext(), data, list);
    }

    @Override
    public void get7DayWeatherFail() {
        swipeRefreshLayout.setRefreshing(false);
        // Tapping the failure view starts a new request through the listener set in initView.
        emptyView.showFailure();
    }

    public void drawWeatherChart(Context context, Weather7DayResult data, List<Weather7Item> item) {
        // Old rows are removed first, so each success replaces the whole list. An empty list
        // leaves the chart empty.
        lineChart.removeAllViews();
        TextView updateTime = findViewById(R.id.update_time);
        // This placeholder stays if createTime cannot be parsed, since the exception is only
        // printed.
        updateTime.setText("更新时间");
        SimpleDateFormat format_19 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat format_08 = new SimpleDateFormat("dd日HH时更新", Locale.getDefault());
        try {
            // Re-formats createTime from the yyyy-MM-dd HH:mm:ss form into the day of month and
            // hour of the update.
            updateTime.setText(format_08.format(format_19.parse(data.getCreateTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < item.size(); i++) {
            Weather7Item weather7Item = item.get(i);
            // Inflated without a parent; the row is attached only by addView at the end of the
            // iteration.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_forcast_child2_item, null);
            ImageView dayImg = view.findViewById(R.id.day_img);
            TextView dayWeather = view.findViewById(R.id.day_weather);
            TextView maxTemp = view.findViewById(R.id.max_temp);
            TextView dayWs = view.findViewById(R.id.day_ws);
            TextView dayWd = view.findViewById(R.id.day_wd);
            ImageView nightImg = view.findViewById(R.id.night_img);
            TextView nightWeather = view.findViewById(R.id.night_weather);
            TextView minTemp = view.findViewById(R.id.min_temp);
            TextView nightWs = view.findViewById(R.id.night_ws);
            TextView nightWd = view.findViewById(R.id.night_wd);
            TextView day = view.findViewById(R.id.day);
            TextView month = view.findViewById(R.id.month);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat format_01 = new SimpleDateFormat("MM月", Locale.getDefault());
            SimpleDateFormat format_02 = new SimpleDateFormat("dd", Locale.getDefault());
            try {
                // A parse failure skips all highlighting for this row, but the value fields below
                // are still filled.
                Date date = format.parse(weather7Item.getForecastTime());
                month.setText(format_01.format(date));
                day.setText(format_01.format(date));
                day.setText(format_02.format(date));

                // Passing null compares with the current time. A result of 0 means the forecast
                // time falls on the previous day.
                int isYeaterday = isYeaterday(date,null);
                if (isYeaterday == 0) {
                    view.findViewById(R.id.yeaterday).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.left_rl).setBackgroundColor(0xffebebeb);
                    view.findViewById(R.id.right_rl).setBackgroundColor(0xffebebeb);
                    dayWeather.setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    dayWs.setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    dayWd.setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    maxTemp.setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    nightWeather.setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    nightWs.setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    nightWd.setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    minTemp.setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    dayImg.setColorFilter(ContextCompat.getColor(context, R.color.forecast_yesterday));
                    nightImg.setColorFilter(ContextCompat.getColor(context, R.color.forecast_yesterday));
                    view.findViewById(R.id.line).setBackgroundColor(getResources().getColor(R.color.forecast_yesterday));
                    ((TextView) view.findViewById(R.id.max_temp_c)).setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    ((TextView) view.findViewById(R.id.min_temp_c)).setTextColor(getResources().getColor(R.color.forecast_yesterday));
                    // With row 0 as yesterday, row 1 gives 1 % 2 == 1 and takes the first pair,
                    // and row 2 takes the second. The first row after yesterday is then striped as
                    // row 0 would be without one.
                    interval = 1;
                } else {
                    // isNow compares calendar days in the default time zone, so today's row
                    // matches whatever its time of day.
                    if (isNow(date)) {
                        day.setTextColor(getResources().getColor(R.color.colorPrimary));
                        month.setTextColor(getResources().getColor(R.color.colorPrimary));
                        view.findViewById(R.id.line).setBackgroundColor(0xfffa6400);
                    }
                    // Without a yesterday row interval is 0, so rows 0, 2 and 4 take the first
                    // pair and rows 1, 3 and 5 the second.
                    if (i % 2 == interval) {
                        view.findViewById(R.id.left_rl).setBackgroundColor(0xffecf4fe);
                        view.findViewById(R.id.right_rl).setBackgroundColor(0xffdde8f7);
                    } else {
                        view.findViewById(R.id.left_rl).setBackgroundColor(0xfff5f9fe);
                        view.findViewById(R.id.right_rl).setBackgroundColor(0xffeef4fb);
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Icon paths are appended to RetrofitUtil.HOST, so they must be relative to it.
            Glide.with(context).load(RetrofitUtil.HOST + weather7Item.getWeathercDayIcon()).into(dayImg);
            dayWeather.setText(weather7Item.getWeaterDay());
            // The int cast drops any fraction: 23.7 shows as 23 and -1.5 as -1.
            maxTemp.setText(String.valueOf((int) weather7Item.getTempMax()));
            dayWs.setText(weather7Item.getWSDay());
            dayWd.setText(weather7Item.getWDDay());
            Glide.with(context).load(RetrofitUtil.HOST + weather7Item.getWeatherNightIcon()).into(nightImg);
            nightWeather.setText(weather7Item.getWeatherNight());
            minTemp.setText(String.valueOf((int) weather7Item.getTempMin()));
            nightWs.setText(weather7Item.getWSNight());
            nightWd.setText(weather7Item.getWDNight());
            lineChart.addView(view);
        }
    }

    /**
     * @param date   需要判断的日期
     * @param nowTime 当前时间，如果传null则取现在时间
     * @return -1今天及之后  0昨天 1前天和以前
     * @throws ParseException
     */
    private int isYeaterday(Date date,Date nowTime) throws ParseException {
        Date now = nowTime;
        if(null == nowTime){
            now = new Date();
        }
        // Formatting and then parsing back the day gives midnight of the current day, M, in the
        // default time zone.
        SimpleDateFormat nowFormat = new SimpleDateFormat("yyyy-MM-dd");
        // 当前日期零点
        Date nowDate = nowFormat.parse(nowFormat.format(now));
        // 昨天
        if (nowDate.getTime() - date.getTime() > 0 && nowDate.getTime() - date
                .getTime() <= 1000 * 60 * 60 * 24) {
            // Example: a date 10 hours before M gives 36,000,000 ms, within (0, 86,400,000], so 0.
            // A date exactly 24 hours before M also gives 0.
            return 0;
        } else if (nowDate.getTime() - date.getTime() <= 0) {
            // A zero or negative difference means the date is at or after M, so any time today or
            // later returns -1. More than a day before M returns 1.
            return -1;
        }
        return 1;
    }

    /**
     * Only the year, month and day strings of the two dates are compared; time of day is ignored.
     */
    private static boolean isNow(Date date) {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String nowDay = dateFormat.format(now);
        String day = dateFormat.format(date);
        return day.equals(nowDay);
    }
}
