/*
 * Runs location-based weather queries: 24-hour weather and the nearby station list for a
 * coordinate pair, hourly data for one station id, and the area list. The coordinates travel as
 * strings from String.valueOf. The first three calls run base failure handling first and deliver
 * nothing when no view is attached. getAreaList alone sends the access_token from the "data"
 * preferences, and it calls the view directly.
 */
package com.david.weather.presenter;

import android.content.Context;

import com.david.weather.bean.Area;
import com.david.weather.bean.HourInfoItem;
import com.david.weather.bean.StationInfoItem;
import com.david.weather.bean.Weather24HourResult;
import com.david.weather.contact.LocationContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

import java.util.List;

public class LocationPresenter extends LocationContact.Presenter {
    @Override
    public void get24HourWeather(double longitude, double latitude) {
        // String.valueOf renders each double in Java's shortest decimal form, so 116.4 is sent as
        // 116.4 and is not padded to a fixed number of places.
        bindLifecycle(RetrofitUtil.getService().get24HourWeather(String.valueOf(longitude), String.valueOf(latitude))).enqueue(new JsonCallback<Weather24HourResult>() {
            @Override
            public void onGetDataSuc(Weather24HourResult data) {
                // With no view attached the response is dropped, and on this path data is never
                // read.
                if (view == null){
                    return;
                }
                // The view receives both the whole result and its data list.
                view.get24HourWeatherSuc(data, data.getDataList());
            }

            @Override
            public void onFail(int statusCode, int errorCode, String message) {
                super.onFail(statusCode, errorCode, message);
                if (view == null){
                    return;
                }
                view.get24HourWeatherFail();
            }
        });
    }

    @Override
    public void getStationInfo(double longitude, double latitude) {
        // Uses the same coordinate conversion as get24HourWeather, and the station list goes to
        // the view as received.
        bindLifecycle(RetrofitUtil.getService().getStationInfo(String.valueOf(longitude), String.valueOf(latitude))).
                enqueue(new JsonCallback<List<StationInfoItem>>() {
                    @Override
                    public void onGetDataSuc(List<StationInfoItem> data) {
                        if (view == null){
                            return;
                        }
                        view.getStationInfoSuc(data);
                    }

                    @Override
                    public void onFail(int statusCode, int errorCode, String message) {
                        super.onFail(statusCode, errorCode, message);
                        if (view == null){
                            return;
                        }
                        view.getStationInfoFail();
                    }
                });
    }

    @Override
    public void getHourInfo(String stationId) {
        // The station id is sent as given, and the response is a single HourInfoItem rather than a
        // list.
        bindLifecycle(RetrofitUtil.getService().getHourInfo(stationId)).enqueue(new JsonCallback<HourInfoItem>() {
            @Override
            public void onGetDataSuc(HourInfoItem data) {
                if (view == null){
                    return;
                }
                view.getHourInfoSuc(data);
            }

            @Override
            public void onFail(int statusCode, int errorCode, String message) {
                super.onFail(statusCode, errorCode, message);
                if (view == null){
                    return;
                }
                view.getHourInfoFail();
            }
        });
    }

    @Override
    public void getAreaList() {
        // Unlike the coordinate calls, this one sends the stored access_token. Unlike
        // HomeTabPresenter's version, it does not store the areas or choose a selected position in
        // UserManager.
        final String accessToken = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token", "");
        bindLifecycle(RetrofitUtil.getService().getAreaList(accessToken))
                .enqueue(new JsonCallback<List<Area>>() {
                    @Override
                    public void onGetDataSuc(List<Area> areas) {
                        view.getAreasSuc(areas);
                    }

                    @Override
                    public void onFail(int statusCode, int errorCode, String message) {
                        // Base failure handling is not run, and the view gets a failure call with
                        // no details.
                        view.getAreasFail();
                    }
                });
    }
}
