package com.david.weather.contact;

import com.david.weather.bean.Weather7DayResult;
import com.david.weather.bean.Weather7Item;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

/**
 * @Description: 7日天气
 */
public interface WeatherContact {
    /**
     * On success the view gets both the 7-day result and its item list.
     */
    interface View extends IView {
        void get7DayWeatherSuc(Weather7DayResult weather7Day, List<Weather7Item> weather7Item);
        void get7DayWeatherFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Weather is requested by area code; the result arrives through get7DayWeatherSuc or
         * get7DayWeatherFail.
         */
        public abstract void get7DayWeather(String areaCode);
    }

}
