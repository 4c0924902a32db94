/*
 * Requests a list of PDF entries of a given file type for the logged-in user's area. A list that
 * passes the emptiness check goes to setData; otherwise the view gets EmptyData, or DataFail on
 * failure. The area code comes from the UserManager singleton, not from the caller. formatTime
 * reformats a date-time string into a day-and-hour label.
 */
package com.david.weather.presenter;

import android.content.Context;

import com.david.weather.base.UserManager;
import com.david.weather.bean.PdfBean;
import com.david.weather.contact.XiangTaiContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;
import com.evverio.component.utils.ToolUtils;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class XiangTaiPresenter extends XiangTaiContact.Presenter {
    @Override
    public void getData(String type,String step) {
        // Read from the private "data" preferences; a missing token becomes an empty string and is
        // still sent.
        String accessToken = getContext().getSharedPreferences("data",Context.MODE_PRIVATE).getString("access_token","");
        // The area code is taken from the logged-in user.
        String prefecture = UserManager.getInstance().getAreaCode();
        // Sends the user's area code, then type as the file category, then always "1".
        bindLifecycle(RetrofitUtil.getService().getXiangTaiPdf(accessToken,prefecture,type,"1")).enqueue(new JsonCallback<List<PdfBean>>() {
            @Override
            public void onGetDataSuc(List<PdfBean> result) {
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
                // Base failure handling runs before the view's DataFail.
                super.onFail(errorModule, errorCode, msg);
                view.DataFail();
            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and reformats it as day and hour plus a fixed suffix. On a
     * parse failure the suffix is appended to the raw input, so "abc" becomes "abc发布".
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
