/*
 * Loads three kinds of forecast data for the view: the 24-hour forecast for an area, the newest
 * prediction, and the 7-day weather for an area. Each call reads access_token from the "data"
 * preferences, sends it with the request, and forwards the response to the view. The 24-hour items
 * are converted one by one to WeatherItem, and the creation time is rewritten by formatTime. Only
 * get7DayWeather tells the view about a failure.
 */
package com.david.weather.presenter;

import android.content.Context;
import android.util.Log;

import com.david.weather.bean.Prediction;
import com.david.weather.bean.Weather7DayResult;
import com.david.weather.bean.WeatherHourItem;
import com.david.weather.bean.WeatherItem;
import com.david.weather.bean.WeatherResult;
import com.david.weather.contact.ForecastContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;
import com.evverio.component.utils.ToolUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ForecastPresenter extends ForecastContact.Presenter {

    private String TAG = "ForecastPresenter";

    @Override
    public void getForecast24hData(String areaCode) {
        // A missing token yields the default value, and the request is still sent.
        final String accessToken = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token", "");
        Log.i(TAG, "accessToken loaded");
        bindLifecycle(RetrofitUtil.getService().forecastWeather24h(accessToken, areaCode))
                .enqueue(new JsonCallback<WeatherResult<WeatherHourItem>>() {
                    @Override
                    public void onGetDataSuc(WeatherResult<WeatherHourItem> data) {
                        // When ToolUtils.isEmpty reports no items, the view still gets an empty
                        // list together with the update time.
                        ArrayList<WeatherItem> items = new ArrayList<>();
                        if (!ToolUtils.isEmpty(data.getItems())) {
                            for (WeatherHourItem hourItem : data.getItems()) {
                                // Each hourly item is converted to the WeatherItem type that the
                                // view expects.
                                items.add(hourItem.convert());
                            }
                        }
                        view.getForecastSuc(formatTime(data.getCreateTime()), items);
                    }
                });
    }

    @Override
    public void getNewPrediction() {
        final String accessToken = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token","");
        Log.i(TAG, "accessToken loaded");
        bindLifecycle(RetrofitUtil.getService().getNewPrediction(accessToken)).enqueue(new JsonCallback<Prediction>() {
            @Override
            public void onGetDataSuc(Prediction data) {
                view.getPredictSuc(data);
            }
        });
    }

    @Override
    public void get7DayWeather(final String areaCode) {
        final String accessToken = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token", "");
        // The third argument is a fixed category string sent with every 7-day request.
        bindLifecycle(RetrofitUtil.getService().get7DayWeather(accessToken, areaCode, "决策服务")).enqueue(new JsonCallback<Weather7DayResult>() {
            @Override
            public void onGetDataSuc(Weather7DayResult data) {
                // The view receives both the whole result and its item list.
                view.get7DayWeatherSuc(data, data.getItems());
            }

            @Override
            public void onFail(int statusCode, int errorCode, String message) {
                super.onFail(statusCode, errorCode, message);
                // The base failure handling runs before the view is told.
                view.get7DayWeatherFail();
            }
        });

    }

    /**
     * Drops the seconds and appends a literal update suffix. For example, a time ending 08:15:42
     * comes out ending 08:15 plus the suffix. Pattern characters outside A–Z and a–z are copied
     * literally, which is why the suffix can sit inside the pattern. If parsing fails, the raw
     * string gets the same suffix instead.
     */
    private static String formatTime(String timeStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm更新", Locale.getDefault());
            Date date = sdf.parse(timeStr);
            return sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStr + "更新";
    }
}
