/*
 * Requests active warnings for an area code using the stored access token. The resulting list or a
 * failure goes to the view, and both callbacks skip a detached view.
 */
package com.david.weather.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.david.weather.bean.Warn;
import com.david.weather.contact.WarnContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

import java.util.List;

public class WarnPresenter extends WarnContact.Presenter {
    private String TAG = "WarnPresenter";

    @Override
    public void getWarnData(String areaCode) {
        String token = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token", "");
        // Logs whether a token exists, not the token itself, along with the requested area code.
        Log.i(TAG,"accessToken present:"+!TextUtils.isEmpty(token));
        Log.i(TAG,"areaCode:"+areaCode);
        // The third argument is always "1". The list is passed on without an emptiness check, so
        // the view also handles an empty result.
        bindLifecycle(RetrofitUtil.getService().getWarningEnable(token, areaCode, "1")).enqueue(new JsonCallback<List<Warn>>() {
            @Override
            public void onGetDataSuc(List<Warn> result) {
                if (view!=null) {
                    view.getWarnsSuc(result);
                }
            }

            @Override
            public void onFail(int errorModule, int errorCode, String msg) {
                super.onFail(errorModule, errorCode, msg);
                if (view!=null) {
                    view.getWarnFail();
                }
            }
        });
    }
}
