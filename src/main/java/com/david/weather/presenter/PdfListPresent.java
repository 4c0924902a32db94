/*
 * Requests lists of PDFs for an area and file category and passes each list to the view's setData.
 * Both methods send the access_token from the "data" preferences plus a fixed trailing "1".
 * Neither overrides onFail, so the view hears nothing when a request fails.
 */
package com.david.weather.presenter;

import android.content.Context;

import com.david.weather.bean.PdfBean;
import com.david.weather.contact.PdfListContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

import java.util.List;

public class PdfListPresent extends PdfListContact.Presenter {
    /**
     * forecastModel and fctSource are forwarded unchanged.
     */
    @Override
    public void getData(String token, String areaCode, String fileCategory, String forecastModel, String fctSource) {
        String userToken = getContext().getSharedPreferences("data",Context.MODE_PRIVATE).getString("access_token", "");
        // The trailing "1" is a fixed value sent with every request from this class.
        bindLifecycle(RetrofitUtil.getService().getPdf(userToken, areaCode, fileCategory,forecastModel,fctSource,"1"))
                .enqueue(new JsonCallback<List<PdfBean>>() {
                    @Override
                    public void onGetDataSuc(List<PdfBean> data) {
                        view.setData(data);
                    }
                });
    }

    @Override
    public void getData(String token, String areaCode, String fileCategory) {
        String userToken = getContext().getSharedPreferences("data",Context.MODE_PRIVATE).getString("access_token", "");
        // Calls getYujingPdf instead of getPdf, and sends no forecast model or source.
        bindLifecycle(RetrofitUtil.getService().getYujingPdf(userToken, areaCode, fileCategory,"1"))
                .enqueue(new JsonCallback<List<PdfBean>>() {
                    @Override
                    public void onGetDataSuc(List<PdfBean> data) {
                        view.setData(data);
                    }
                });
    }
}
