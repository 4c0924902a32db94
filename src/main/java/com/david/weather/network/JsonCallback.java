/*
 * Sorts each Retrofit reply wrapped in Result into two outcomes for subclasses: onGetDataSuc gets
 * the payload when the type is SUCCESS, and onFail gets the type, code and message otherwise.
 * Cancelled calls reach neither. A non-success result is also shown as a toast, and code 1122
 * opens TokenValidHelper's re-login dialog.
 */
package com.david.weather.network;

import android.util.Log;
import android.widget.Toast;

import com.david.weather.BaseApplication;
import com.david.weather.bean.Result;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class JsonCallback<T> implements Callback<Result<T>> {

    public static final int INFO = 0;
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int NET_ERROR = -1;

    public final static int LOGOUT_ERROR_CODE = 1122;

    private String TAG = "errocde";

    @Override
    public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
        if (!call.isCanceled()) {
            Result<T> result = response.body();
            // A null body, as Retrofit gives for a non-2xx reply, goes to onFailure and so reaches
            // onFail as NET_ERROR.
            if (result != null && result.getType() == SUCCESS) {
                onGetDataSuc(result.getResultdata());
            } else if (result == null) {
                onFailure(call, new Throwable("服务器异常"));
            } else {
                Toast.makeText(BaseApplication.getInstance(), result.getMessage(), Toast.LENGTH_SHORT).show();
                onFail(result.getType(), result.getErrorcode(), result.getMessage());
                if (result.getErrorcode() == LOGOUT_ERROR_CODE) {
                    Log.d(TAG, "errocde:" + result.getErrorcode());
                    // Any exception from building or showing the dialog is caught, so onResponse
                    // still returns normally after onFail.
                    try {
                        TokenValidHelper.getInstance().showValidDialog();
                    } catch (Exception e) {
                    }

                }
            }
        }
    }


    public abstract void onGetDataSuc(T data);

    public void onFail(@ERROR_TYPE int type, int errorCode, String errorMsg) {
        Logger.e("数据解析异常" + errorMsg);
    }

    @Override
    public void onFailure(Call<Result<T>> call, Throwable t) {
        // Retrofit reports a cancelled call here too; like onResponse, it gets no onFail.
        if (call.isCanceled()) {
            return;
        }
        Logger.e("网络异常" + t.getMessage());
        onFail(NET_ERROR, -1, "网络连接异常");
    }

    public @interface ERROR_TYPE {
    }
}
