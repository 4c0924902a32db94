package com.david.weather.presenter;

import android.content.Context;

import com.david.weather.bean.PdfBean;
import com.david.weather.contact.PdfListContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

import java.util.List;

/**
 * Two PDF list queries. Both read the token from the "data" preferences and send a fixed "1" as
 * the last argument.
 */
public class PdfListPresent extends PdfListContact.Presenter {
    /**
     * signal and isSpecil are forwarded unchanged.
     */
    @Override
    public void getData(String type, String start, String end, String signal, String isSpecil) {
        String userToken = getContext().getSharedPreferences("data",Context.MODE_PRIVATE).getString("access_token", "");
        bindLifecycle(RetrofitUtil.getService().getPdf(userToken, start, end,signal,isSpecil,"1"))
                .enqueue(new JsonCallback<List<PdfBean>>() {
                    // Only the default JsonCallback handling runs on failure. The view has no
                    // error callback here.
                    @Override
                    public void onGetDataSuc(List<PdfBean> data) {
                        view.setData(data);
                    }
                });
    }

    @Override
    public void getData(String type, String start, String end) {
        String userToken = getContext().getSharedPreferences("data",Context.MODE_PRIVATE).getString("access_token", "");
        bindLifecycle(RetrofitUtil.getService().getYujingPdf(userToken, start, end,"1"))
                .enqueue(new JsonCallback<List<PdfBean>>() {
                    @Override
                    public void onGetDataSuc(List<PdfBean> data) {
                        view.setData(data);
                    }
                });
    }
}
