/*
 * Shows one page of the home forecast: a horizontal list of WeatherItem cells or, for position 3,
 * a prediction text. initView reads the position argument and sets up the list, its adapter, two
 * empty-state views and a scroll listener that switches the parent HomeTabFragment's refreshLayout
 * on and off. initData then starts the matching loading view and asks ForecastPresenter for data.
 * The presenter answers through the ForecastContact.View callbacks, which end loading and fill the
 * adapter or the text. An area selection, or a tap on a failure view, clears the list and runs
 * initData again.
 */
package com.david.weather.ui.first;

import android.graphics.Color;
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
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.empty.RecyclerEmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherFirstFragment extends BaseFragment<ForecastPresenter> implements ForecastContact.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sms)
    TextView sms;
    @BindView(R.id.ns_scroll)
    NestedScrollView mNestedScrollView;
    private RecyclerEmptyView emptyView;
    private EmptyView predictionEmptyView;
    private Adapter adapter;
    /**
     * Page index taken from the "position" argument. It stays 0 when the fragment has no
     * arguments, so that page shows the forecast list.
     */
    private int position;
    /**
     * Public so other code can read the last collect time. getForecastSuc assigns it just after
     * posting CollectTimeEvent.
     */
    public String collectTime;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }
        // Position 3 hides the list and shows the prediction text.
        if (position == 3) {
            recyclerView.setVisibility(View.GONE);
            sms.setVisibility(View.VISIBLE);
            mPresenter.getNewPrediction();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The horizontal layout puts cells side by side, which is why the scroll listener below
        // reacts to dx and ignores dy.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        // A failure tap on either empty view calls onSelectAreaEvent with a null event. The
        // handler never reads the event, so this works as a plain reload.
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

        // Device touch slop in pixels. Sideways moves of at least this size count as a swipe of
        // the list.
        final int TouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list comes to rest, the parent's pull-to-refresh is enabled again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && getParentFragment() != null) {
                    ((HomeTabFragment) getParentFragment()).refreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // During a sideways scroll of at least the touch slop, the parent refresh is
                // disabled so the swipe is not taken as a pull. For example, with a slop of 24 px,
                // dx of 30 disables it and dx of 10 enables it.
                if (getParentFragment() != null)
                    ((HomeTabFragment) getParentFragment()).refreshLayout.setEnabled(Math.abs(dx) < TouchSlop);
            }
        });

    }

    @Override
    protected void initData() {
        // Each page asks for its own data and starts the empty view that answer ends.
        if (position == 3) {
            predictionEmptyView.startLoading();
            mPresenter.getNewPrediction();
        } else {
            emptyView.startLoading();
            mPresenter.getForecast24hData(UserManager.getInstance().getAreaCode());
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
        // The null check skips clearing when initView has not yet created the adapter.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            emptyView.startLoading();
        }
        initData();
    }

    @Override
    public void getForecastSuc(String collecttime, List<WeatherItem> list) {
        // Ends the loading state started by initData or onSelectAreaEvent before the new list is
        // set.
        emptyView.showNoData();

        EventBus.getDefault().post(new CollectTimeEvent());
        this.collectTime = collecttime;
        adapter.setNewData(list);
    }

    @Override
    public void getForecastFail() {
        emptyView.showFailure();
    }

    @Override
    public void getPredictSuc(Prediction prediction) {
        // A successful prediction ends predictionEmptyView's loading state and fills the text.
        predictionEmptyView.stopLoading();
        sms.setText(prediction.getConclusion());
    }

    /**
     * This fragment never calls get7DayWeather, so both 7-day callbacks are left empty.
     */
    @Override
    public void get7DayWeatherSuc(Weather7DayResult weather7DayResult, List<Weather7Item> list) {

    }

    @Override
    public void get7DayWeatherFail() {

    }

    /**
     * Each cell is one fifth of the screen wide, so five fit across. Cells alternate between a
     * transparent and a tinted background.
     */
    public static class Adapter extends BaseQuickAdapter<WeatherItem, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_first_weather);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeatherItem item) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // For example, a screen 1080 px wide gives cells 216 px wide.
            layoutParams.width = UiUtils.getScreen(ToolUtils.getActivity(mContext)).x / 5;
            // Even adapter positions (0, 2, 4) are transparent and odd ones are tinted.
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.itemView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#12000000"));
            }

            // An empty wind speed also blanks the temperature, so the "℃" suffix is not shown
            // alone. The other four texts are still filled.
            if (!TextUtils.isEmpty(item.getWindSpeed())) {
                helper.setText(R.id.tv_weather_temp, item.getTemp() + "℃")
                        .setText(R.id.tv_weather_wind_level, item.getWindSpeed())
                        .setText(R.id.tv_weather, item.getWeather())
                        .setText(R.id.tv_weather_day, item.getDay())
                        .setText(R.id.tv_weather_time, item.getTime())
                        .setText(R.id.tv_wind, item.getWdDay());
            } else {
                helper.setText(R.id.tv_weather_temp, "")
                        .setText(R.id.tv_weather_wind_level, "")
                        .setText(R.id.tv_weather, item.getWeather())
                        .setText(R.id.tv_weather_day, item.getDay())
                        .setText(R.id.tv_weather_time, item.getTime())
                        .setText(R.id.tv_wind, item.getWdDay());
            }
            // The icon path from the item is appended to RetrofitUtil.HOST to form the image URL.
            Glide.with(mContext).load(RetrofitUtil.HOST + item.getWeatherIcon()).into((ImageView) helper.getView(R.id.img_weather_status));
        }
    }
}
