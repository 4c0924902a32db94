/*
 * Home forecast page whose content depends on position. Position 0 shows a 7-day list with day and
 * night rows, position 3 shows the prediction text, and any other position shows a 24-hour list.
 * initView binds adapter1 (Weather7Item) for positions 0 and 3 and adapter2 (WeatherItem)
 * otherwise. initData starts the matching loading view and, only when an area code is set, asks
 * ForecastPresenter for that page's data. The presenter's callbacks end loading, fill the adapter,
 * set collectTime and post CollectTimeEvent. Area changes and failure taps run initData again.
 */
package com.david.weather.ui.first;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.Prediction;
import com.david.weather.bean.Weather7DayResult;
import com.david.weather.bean.Weather7Item;
import com.david.weather.bean.WeatherItem;
import com.david.weather.bean.event.AreaSelectEvent;
import com.david.weather.bean.event.CollectTimeEvent;
import com.david.weather.contact.ForecastContact;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.ForecastPresenter;
import com.david.weather.weight.weatherview.SingleWeatherView;
import com.david.weather.weight.weatherview.WeatherView;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.empty.RecyclerEmptyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherFirstFragment2 extends BaseFragment<ForecastPresenter> implements ForecastContact.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sms)
    TextView sms;
    @BindView(R.id.ns_scroll)
    NestedScrollView mNestedScrollView;
    private RecyclerEmptyView emptyView;
    private EmptyView predictionEmptyView;
    /**
     * Only one of adapter1 and adapter2 is created for each page. The callbacks depend on each
     * request being made only from the page that owns the matching adapter: 7-day data from
     * position 0 and 24-hour data from the other list pages.
     */
    private Adapter adapter1;
    private Adapter2 adapter2;
    private int position;
    /**
     * Collect time shown elsewhere after a CollectTimeEvent. Both success callbacks assign it
     * before posting that event.
     */
    public String collectTime;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }
        if (position == 3) {
            recyclerView.setVisibility(View.GONE);
            sms.setVisibility(View.VISIBLE);
            mPresenter.getNewPrediction();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Position 3 also gets adapter1, although its list is hidden and never filled.
        if (position == 0 || position == 3) {
            adapter1 = new Adapter();
            recyclerView.setAdapter(adapter1);
        } else {
            adapter2 = new Adapter2();
            recyclerView.setAdapter(adapter2);
        }

        // A failure tap calls onSelectAreaEvent(null), which reloads the page through initData.
        emptyView = new RecyclerEmptyView.Builder(getContext(), recyclerView)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectAreaEvent(null);
                    }
                }).create();

        predictionEmptyView = new EmptyView.Builder(mNestedScrollView)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectAreaEvent(null);
                    }
                }).build();

        // Sideways moves of at least this many pixels count as a swipe of the horizontal list.
        final int TouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && getParentFragment() != null) {
                    ((HomeTabFragment) getParentFragment()).refreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A swipe of at least the slop disables the parent's pull-to-refresh, and the idle
                // state re-enables it. For example, with a slop of 24 px, dx of 30 disables it.
                if (getParentFragment() != null)
                    ((HomeTabFragment) getParentFragment()).refreshLayout.setEnabled(Math.abs(dx) < TouchSlop);
            }
        });

    }

    @Override
    protected void initData() {
        // Each page starts only the empty view its own answer ends: predictionEmptyView covers the
        // list too, and nothing ends emptyView on the text page.
        if (position == 3) {
            predictionEmptyView.startLoading();
        } else {
            emptyView.startLoading();
        }
        // Nothing is requested while the area code is empty, so the empty view stays in its
        // loading state. Position 3 requests the prediction here as well as in initView.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAreaCode())) {
            // Position 0 loads 7-day data into adapter1, and the other list positions load 24-hour
            // data into adapter2.
            if (position == 0) {
                mPresenter.get7DayWeather(UserManager.getInstance().getAreaCode());
            } else if (position == 3) {
                mPresenter.getNewPrediction();
            } else {
                mPresenter.getForecast24hData(UserManager.getInstance().getAreaCode());
            }
        }

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_recyclerview;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAreaEvent(AreaSelectEvent event) {
        // Only position 0 empties its list before reloading. The 24-hour list keeps its old items
        // until getForecastSuc replaces them. initData restarts the loading view in either case.
        if (position == 0) {
            adapter1.getData().clear();
            adapter1.notifyDataSetChanged();
            emptyView.startLoading();
        }
        initData();
    }

    @Override
    public void getForecastSuc(String collecttime, List<WeatherItem> list) {
        // Ends the loading state that initData started on this list page.
        emptyView.showNoData();

        this.collectTime = collecttime;
        // Posted after collectTime is assigned, so a subscriber reading it on the event sees the
        // new value.
        EventBus.getDefault().post(new CollectTimeEvent());
        adapter2.setNewData(list);
    }

    @Override
    public void getForecastFail() {
        emptyView.showFailure();
    }

    @Override
    public void getPredictSuc(Prediction prediction) {
        predictionEmptyView.stopLoading();
        sms.setText(prediction.getConclusion());
    }

    @Override
    public void get7DayWeatherSuc(Weather7DayResult weather7DayResult, List<Weather7Item> list) {
        // Ends the loading state started for position 0.
        emptyView.showNoData();

        // createTime is parsed with df and reformatted with df1, which drops the seconds and
        // appends the literal 更新. Non-letter characters in a SimpleDateFormat pattern are copied
        // into the output as they are.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());//设置日期格式
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm更新", Locale.getDefault());//设置日期格式

        Date date = null;
        // If parsing fails, the stack trace is printed, collectTime keeps its previous value and
        // no event is posted, but the list is still filled below.
        try {
            date = df.parse(weather7DayResult.getCreateTime());
            collectTime = df1.format(date);
            EventBus.getDefault().post(new CollectTimeEvent());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        adapter1.setNewData(list);
    }

    @Override
    public void get7DayWeatherFail() {
        emptyView.showFailure();
    }

    /**
     * Builds each 24-hour cell. The cell is a fifth of the screen wide, and its SingleWeatherView
     * is sized from that width and receives the whole data list plus this cell's adapter position.
     */
    class Adapter2 extends BaseQuickAdapter<WeatherItem, BaseViewHolder> {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat mdFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int width;

        public Adapter2() {
            super(R.layout.item_first_24hour_weather);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeatherItem item) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // The width is recomputed on every bind and read straight away by setWH below.
            width = UiUtils.getScreen(ToolUtils.getActivity(mContext)).x / 5;
            layoutParams.width = width;

            helper.setText(R.id.windTv, item.getWdDay());
            helper.setText(R.id.windSpeedTv, item.getWindSpeed());
            helper.setText(R.id.dateTv, item.getTime());
            helper.setText(R.id.statusTv, item.getWeather());
            Glide.with(mContext).load(RetrofitUtil.HOST + item.getWeatherIcon()).into((ImageView) helper.getView(R.id.statusIv));
            SingleWeatherView weatherView = helper.getView(R.id.weatherView);

            // The height is 1.1 times the width, truncated. For example, a width of 216 gives
            // (int) 237.6 = 237.
            weatherView.setWH(width, (int) (width * 1.1));
            weatherView.setDatas(getData(), helper.getAdapterPosition());

        }
    }

    /**
     * Builds each 7-day cell. It labels the day as 今天, 昨天 or a weekday, shows day and night
     * weather with their icons, sizes a WeatherView, and greys rows whose icon path contains
     * "grey".
     */
    public static class Adapter extends BaseQuickAdapter<Weather7Item, BaseViewHolder> {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat mdFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        private int timeColor;
        private int greyColor;
        private int normalColor;
        private int currentDate;
        private int currentWeekday;
        private int preWeekday;
        private int preDate;
        int width;

        public Adapter() {
            super(R.layout.item_first_weather2);
            // Today's and yesterday's day-of-month and weekday are captured once, when the adapter
            // is built. The same calendar is then reused by convert.
            calendar.setTime(new Date());
            currentDate = calendar.get(Calendar.DATE);
            currentWeekday = calendar.get(Calendar.DAY_OF_WEEK);

            // Adding -1 to DAY_OF_WEEK moves back one whole day, crossing into the previous month
            // when needed. For example, on the 1st, preDate becomes the last day of the month
            // before.
            calendar.add(Calendar.DAY_OF_WEEK, -1);
            preDate = calendar.get(Calendar.DATE);
            preWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        }

        @Override
        protected void convert(BaseViewHolder helper, Weather7Item item) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            width = UiUtils.getScreen(ToolUtils.getActivity(mContext)).x / 5;
            layoutParams.width = width;

            // On a parse failure, the stack trace is printed, both label texts are left untouched
            // by this bind, and the rest of the cell is still filled.
            try {
                Date date = dateFormat.parse(item.getForecastTime());
                calendar.setTime(date);
                helper.setText(R.id.tv_weather_day, mdFormat.format(date));
                int day = calendar.get(Calendar.DATE);
                int week = calendar.get(Calendar.DAY_OF_WEEK);


                // The test ignores month and year and requires both day-of-month and weekday to
                // match. A date a month away therefore counts as today only when its weekday also
                // agrees.
                if (day == currentDate && week == currentWeekday) {
                    helper.setText(R.id.tv_weather_time, "今天");
                } else if (day == preDate && week == preWeekday) {
                    helper.setText(R.id.tv_weather_time, "昨天");
                } else {
                    helper.setText(R.id.tv_weather_time, getDay(calendar.get(Calendar.DAY_OF_WEEK)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            helper.setText(R.id.tv_weather, item.getWeaterDay());
            Glide.with(mContext).load(RetrofitUtil.HOST + item.getWeathercDayIcon()).into((ImageView) helper.getView(R.id.img_weather_status));
            Glide.with(mContext).load(RetrofitUtil.HOST + item.getWeatherNightIcon()).into((ImageView) helper.getView(R.id.low_img_weather_status));
            helper.setText(R.id.tv_wind, item.getWDDay());
            helper.setText(R.id.tv_wind_speed, item.getWSDay());

            helper.setText(R.id.low_tv_weather, item.getWeatherNight());
            helper.setText(R.id.low_tv_wind, item.getWDNight());
            helper.setText(R.id.low_tv_wind_speed, item.getWSNight());
            // Square WeatherView, given the whole list and this cell's adapter position.
            WeatherView weatherView = helper.getView(R.id.weatherView);
            weatherView.setWH(width, width);
            weatherView.setDatas(getData(), helper.getAdapterPosition());

            // The colours are read from resources on every bind before the two branches below use
            // them.
            timeColor = mContext.getResources().getColor(R.color.weather_day_color);
            greyColor = mContext.getResources().getColor(R.color.weather_grey_color);
            normalColor = mContext.getResources().getColor(R.color.weather_other_color);

            // The day row is greyed when the day icon path contains "grey". Otherwise the time
            // label takes timeColor, the date stays grey, and wind and weather take normalColor.
            if (!TextUtils.isEmpty(item.getWeathercDayIcon()) && item.getWeathercDayIcon().contains("grey")) {
                helper.setTextColor(R.id.tv_weather_time, greyColor);
                helper.setTextColor(R.id.tv_weather_day, greyColor);
                helper.setTextColor(R.id.tv_wind, greyColor);
                helper.setTextColor(R.id.tv_wind_speed, greyColor);
                helper.setTextColor(R.id.tv_weather, greyColor);
            } else {
                helper.setTextColor(R.id.tv_weather_time, timeColor);
                helper.setTextColor(R.id.tv_weather_day, greyColor);
                helper.setTextColor(R.id.tv_wind, normalColor);
                helper.setTextColor(R.id.tv_wind_speed, normalColor);
                helper.setTextColor(R.id.tv_weather, normalColor);
            }

            // The night row follows the same rule using the night icon path, choosing between
            // greyColor and normalColor.
            if (!TextUtils.isEmpty(item.getWeatherNightIcon()) && item.getWeatherNightIcon().contains("grey")) {
                helper.setTextColor(R.id.low_tv_weather, greyColor);
                helper.setTextColor(R.id.low_tv_wind, greyColor);
                helper.setTextColor(R.id.low_tv_wind_speed, greyColor);
            } else {
                helper.setTextColor(R.id.low_tv_weather, normalColor);
                helper.setTextColor(R.id.low_tv_wind, normalColor);
                helper.setTextColor(R.id.low_tv_wind_speed, normalColor);
            }
        }

        /**
         * Maps Calendar's SUNDAY to SATURDAY constants (1 to 7) to short weekday names. Any other
         * value gives an empty string.
         */
        String getDay(int day) {
            switch (day) {
                case Calendar.SUNDAY:
                    return "周日";
                case Calendar.MONDAY:
                    return "周一";
                case Calendar.TUESDAY:
                    return "周二";
                case Calendar.WEDNESDAY:
                    return "周三";
                case Calendar.THURSDAY:
                    return "周四";
                case Calendar.FRIDAY:
                    return "周五";
                case Calendar.SATURDAY:
                    return "周六";
                default:
                    return "";
            }
        }
    }
}
