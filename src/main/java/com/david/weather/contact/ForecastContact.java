/*
 * Forecast view contract fed by three presenter requests: the 24-hour forecast, seven-day weather
 * and a newest prediction. The first two each report success or failure; getNewPrediction reports
 * only through getPredictSuc.
 */
package com.david.weather.contact;

import com.david.weather.bean.Prediction;
import com.david.weather.bean.Weather7DayResult;
import com.david.weather.bean.Weather7Item;
import com.david.weather.bean.WeatherItem;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

/**
 * @Description: 短期精细预报
 */
public interface ForecastContact {
    interface View extends IView {
        void getForecastSuc(String updateTime, List<WeatherItem> weatherItems);

        void getForecastFail();

        /**
         * Receives the whole seven-day result and its item list as separate arguments.
         */
        void get7DayWeatherSuc(Weather7DayResult weather7Day, List<Weather7Item> weather7Item);

        void get7DayWeatherFail();

        void getPredictSuc(Prediction prediction);
    }

    /**
     * Both forecast requests are keyed by area code; getNewPrediction takes no arguments.
     */
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getForecast24hData(String areaCode);
        public abstract void get7DayWeather(String areaCode);
        public abstract void getNewPrediction();
    }

}
