/*
 * Requests radar image items for a display type and step using the stored access token. A list
 * that passes the emptiness check goes to setData; otherwise the view gets EmptyData, or
 * getDataFail on failure. One type label is rewritten before the request. formatTime turns a
 * date-time string into a day-and-hour label.
 */
package com.david.weather.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.david.weather.bean.RadarItem;
import com.david.weather.contact.RadarContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;
import com.evverio.component.utils.ToolUtils;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Loads radar image items for a display type and step.
 */
public class RadarPresenter extends RadarContact.Presenter {
    private String TAG = "RadarPrensenter";

    @Override
    public void getData(String type,String step) {
        // The token comes from the private "data" preferences; a missing key yields an empty
        // string, which is still sent.
        String accessToken = getContext().getSharedPreferences("data",Context.MODE_PRIVATE).getString("access_token","");
        // Logs only whether a token exists, never its value.
        Log.i(TAG,"accessToken present:"+!TextUtils.isEmpty(accessToken));
        // Only this one label is sent under a different name; every other type passes through
        // unchanged.
        if("大连雷达图".equals(type)){
            type = "Swan地图";
        }
        bindLifecycle(RetrofitUtil.getService().getRadar(accessToken,type,step)).enqueue(new JsonCallback<List<RadarItem>>() {
            @Override
            public void onGetDataSuc(List<RadarItem> result) {
                // Anything ToolUtils.isEmpty rejects goes to EmptyData, so setData is called only
                // when that check passes.
                if (!ToolUtils.isEmpty(result)) {
                    Logger.d(result);
                    if (view!=null) {
                        view.setData(result);
                    }
                }else{
                    if (view!=null) {
                        view.EmptyData();
                    }
                }
            }

            @Override
            public void onFail(int errorModule, int errorCode, String msg) {
                // The base failure handling runs before the view is told, and both branches skip a
                // detached view.
                super.onFail(errorModule, errorCode, msg);
                if (view!=null) {
                    view.getDataFail();
                }
            }
        });
    }

    /**
     * Parses with the full "yyyy-MM-dd HH:mm:ss" pattern and reformats as day and hour plus a
     * fixed suffix; on a parse failure the raw input gets the same suffix.
     */
    private static String formatTime(String oldTime){
        String newTime = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = simpleDateFormat.parse(oldTime);
            simpleDateFormat = new SimpleDateFormat("dd日HH时发布", Locale.getDefault());
            newTime = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            newTime = oldTime + "发布";
        }
        return newTime;
    }
}
