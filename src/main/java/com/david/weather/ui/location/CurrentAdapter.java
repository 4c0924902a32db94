/*
 * Binds each hourly forecast item to one cell of a horizontal list. Each cell gets text fields, an
 * icon loaded with Glide from RetrofitUtil.HOST plus the item's icon path, and a
 * SingleWeatherView. Cell width is one fifth of the screen, so five cells fit across.
 */
package com.david.weather.ui.location;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.david.weather.R;
import com.david.weather.bean.Weather24HourItem;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.weight.weatherview.SingleWeatherView;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CurrentAdapter extends BaseQuickAdapter<Weather24HourItem, BaseViewHolder> {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    SimpleDateFormat mdFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    int width;

    public CurrentAdapter() {
        super(R.layout.item_24hour_weather);
    }

    @Override
    protected void convert(BaseViewHolder helper, Weather24HourItem item) {
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        // Runs before any getter below reads the item.
        item.convert();
        // Recomputed on every bind from the screen width. For example, a 1080 px wide screen gives
        // 1080 / 5 = 216 px per cell.
        width = UiUtils.getScreen(ToolUtils.getActivity(mContext)).x / 5;
        lp.width = width;
        helper.setText(R.id.windTv, item.getDirection());
        helper.setText(R.id.windSpeedTv, item.getSpeedLevel());
        helper.setText(R.id.dateTv, item.getDate());
        helper.setText(R.id.statusTv, item.getWeather());

        Glide.with(mContext)
                .load(RetrofitUtil.HOST + item.getWeatherIcon())
                .into((ImageView) helper.getView(R.id.statusIv));

        SingleWeatherView weatherView = helper.getView(R.id.weatherView);
        // Height is 1.1 times the width, truncated to an int. For a 216 px cell, 237.6 becomes
        // 237.
        weatherView.setWH(width, (int) (width * 1.1));
        // The view receives the adapter's whole list plus this cell's position, not a single item.
        weatherView.setDatas(getData(), helper.getAdapterPosition());
    }
}
