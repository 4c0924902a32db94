/*
 * Requests satellite image items using the stored access token with a type and step. A list that
 * passes the emptiness check goes to setData; otherwise the view gets EmptyData, or DataFail on
 * failure. formatTime reformats a date-time string into a day-and-hour label with a fixed suffix.
 */
package com.david.weather.presenter;

import android.content.Context;

import com.david.weather.bean.SatelliteItem;
import com.david.weather.contact.SatelliteContact;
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
 * Loads satellite image items for a type and step.
 */
public class SatellitePresenter extends SatelliteContact.Presenter {
    @Override
    public void getData(String type,String step) {
        // Read from the private "data" preferences; an absent token becomes an empty string and is
        // still sent.
        String accessToken = getContext().getSharedPreferences("data",Context.MODE_PRIVATE).getString("access_token","");
        // Arguments go type then step, the order of getData's own parameters.
        bindLifecycle(RetrofitUtil.getService().getSatellite(accessToken,type,step)).enqueue(new JsonCallback<List<SatelliteItem>>() {
            @Override
            public void onGetDataSuc(List<SatelliteItem> result) {
                // Anything ToolUtils.isEmpty rejects goes to EmptyData, so setData is called only
                // when that check passes.
                if (!ToolUtils.isEmpty(result)) {
                    Logger.d(result);
                    view.setData(result);
                }else{
                    view.EmptyData();
                }
            }

            @Override
            public void onFail(int errorModule, int errorCode, String msg) {
                // Base failure handling runs first; this view's failure callback is DataFail, not
                // the radar view's getDataFail.
                super.onFail(errorModule, errorCode, msg);
                view.DataFail();
            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and reformats it as day and hour plus a fixed suffix. If
     * parsing fails, the suffix is appended to the raw text, so "abc" becomes "abc发布".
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
