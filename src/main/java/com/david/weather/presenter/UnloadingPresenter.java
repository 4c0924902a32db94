/*
 * Fetches rain image info for a type over a number of hours, both given as strings, using the
 * stored access token. The result bean or a failure goes to the view. Both callbacks check the
 * view first, so a response after the view detaches is dropped.
 */
package com.david.weather.presenter;

import android.content.Context;

import com.david.weather.bean.GetRainImageInfoBean;
import com.david.weather.contact.UnloadingContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

/**
 * Fetches rain image info for a type over a number of hours.
 */
public class UnloadingPresenter extends UnloadingContact.Presenter {

    @Override
    public void GetRainImageInfo(String type, String hourNum) {
        // An absent token becomes an empty string and is still sent.
        String token = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token", "");
        // hourNum is forwarded as the raw string, with no parsing or range check here.
        bindLifecycle(RetrofitUtil.getService().GetRainImageInfoNew(token,type,hourNum))
                .enqueue(new JsonCallback<GetRainImageInfoBean>() {
                    @Override
                    public void onGetDataSuc(GetRainImageInfoBean result) {
                        if (view!=null) {
                            view.getRainImageInfoSuc(result);
                        }
                    }

                    @Override
                    public void onFail(int errorModule, int errorCode, String msg) {
                        super.onFail(errorModule, errorCode, msg);
                        if (view!=null) {
                            view.getRainImageInfoFail();
                        }
                    }
                });
    }
}
