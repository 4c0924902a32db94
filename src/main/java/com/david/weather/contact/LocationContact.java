/*
 * Location screen contract with four requests: station info and 24-hour weather for a longitude
 * and latitude pair, the area list, and hourly info for one station id. Each request has its own
 * success and failure callback on the view.
 */
package com.david.weather.contact;

import com.david.weather.bean.Area;
import com.david.weather.bean.HourInfoItem;
import com.david.weather.bean.StationInfoItem;
import com.david.weather.bean.Weather24HourItem;
import com.david.weather.bean.Weather24HourResult;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

public interface LocationContact {
    interface View extends IView {
        void getStationInfoSuc(List<StationInfoItem> stationInfoItems);

        void getStationInfoFail();

        /**
         * Receives the whole 24-hour result together with its item list as separate arguments.
         */
        void get24HourWeatherSuc(Weather24HourResult weather24Hour, List<Weather24HourItem> weather24Hours);

        void get24HourWeatherFail();

        void getAreasSuc(List<Area> areas);

        void getAreasFail();

        void getHourInfoSuc(HourInfoItem hourInfoItem);

        void getHourInfoFail();

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Station info and 24-hour weather are looked up by longitude and latitude as doubles.
         */
        public abstract void getStationInfo(double longitude, double latitude);

        public abstract void get24HourWeather(double longitude, double latitude);

        /**
         * Takes no arguments and answers through getAreasSuc or getAreasFail.
         */
        public abstract void getAreaList();

        /**
         * Hour info is looked up by station id rather than coordinates.
         */
        public abstract void getHourInfo(String stationId);

    }
}
