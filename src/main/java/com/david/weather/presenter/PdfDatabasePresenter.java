package com.david.weather.presenter;

import com.david.weather.base.UserManager;
import com.david.weather.bean.PdfBean;
import com.david.weather.contact.PdfDatabaseContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

import java.util.List;

/**
 * Loads the PDFs of one area and file category. The token comes from UserManager, not from the "data"
 * preferences used by the other presenters.
 */
public class PdfDatabasePresenter extends PdfDatabaseContact.Presenter {
    @Override
    public void getData(String areaCode, String fileCategory) {
        bindLifecycle(RetrofitUtil.getService().getPdf(UserManager.getInstance().getToken(), areaCode, fileCategory))
                .enqueue(new JsonCallback<List<PdfBean>>() {
                    @Override
                    public void onGetDataSuc(List<PdfBean> data) {
                        view.setData(data);
                    }

                    @Override
                    public void onFail(int statusCode, int errorCode, String message) {
                        // Base handling runs first, then the view is told to show its error state.
                        super.onFail(statusCode, errorCode, message);
                        view.setDataError();
                    }
                });
    }
}
