/*
 * Requests the seven-day forecast for an area using the stored access token and a fixed category
 * string. The full result and its item list go to the view, or the view gets a failure.
 */
package com.david.weather.presenter;

import android.content.Context;

import com.david.weather.bean.Weather7DayResult;
import com.david.weather.contact.WeatherContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

public class WeatherPresenter extends WeatherContact.Presenter {
    @Override
    public void get7DayWeather(String areaCode) {

        String token = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token", "");
        bindLifecycle(RetrofitUtil.getService().get7DayWeather(token, areaCode,"决策服务")).enqueue(new JsonCallback<Weather7DayResult>() {
            @Override
            public void onGetDataSuc(Weather7DayResult result) {
                // Passes both the whole result and result.getItems(), so the view gets the summary
                // fields and the day list in one call.
                view.get7DayWeatherSuc( result,result.getItems());
            }

            @Override
            public void onFail(int errorModule, int errorCode, String msg) {
                super.onFail(errorModule, errorCode, msg);
                view.get7DayWeatherFail();
            }
        });
    }
}
