/*
 * Checks for an app update by sending the given version with the platform name Android to
 * checkVersion, then gives the UpdateVersion to the view, or calls updateFail without the base
 * failure handling.
 */
package com.david.weather.presenter;

import com.david.weather.bean.UpdateVersion;
import com.david.weather.contact.PersonalContract;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

public class PersonalPresenter extends PersonalContract.Presenter {
    @Override
    public void update(String version) {
        bindLifecycle(RetrofitUtil.getService().checkVersion(version, "Android")).enqueue(new JsonCallback<UpdateVersion>() {
            @Override
            public void onGetDataSuc(UpdateVersion data) {
                view.updateSuc(data);
            }

            @Override
            public void onFail(int statusCode, int errorCode, String message) {
                view.updateFail();
            }
        });
    }
}
