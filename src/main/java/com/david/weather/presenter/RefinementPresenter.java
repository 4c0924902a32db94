/*
 * Loads forecast model images and forecast table data for rain or temperature and passes each
 * result or failure to the view. An integer type is mapped to the request's category string. The
 * two methods are independent requests, each tied to the presenter's lifecycle through
 * bindLifecycle.
 */
package com.david.weather.presenter;

import com.david.weather.bean.RefinementImage;
import com.david.weather.bean.RefinementResult;
import com.david.weather.contact.RefinementContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

import java.util.List;

public class RefinementPresenter extends RefinementContact.Presenter {
    @Override
    public void getRefinementImageData(int type) {
        // Type 0 selects "Rain12"; any other value, for example 1 or -1, selects "Temp".
        bindLifecycle(RetrofitUtil.getService().getForecastModelImageInfo(type == 0 ? "Rain12" : "Temp")).enqueue(new JsonCallback<List<RefinementImage>>() {
            @Override
            public void onGetDataSuc(List<RefinementImage> result) {
                view.getRefinementImageSuc(result);
            }

            @Override
            public void onFail(int errorModule, int errorCode, String msg) {
                super.onFail(errorModule, errorCode, msg);
                view.getRefinementImageFail();
            }
        });
    }

    @Override
    public void getRefinementTableData(int type) {
        // The table request sends "Rain" rather than "Rain12" for type 0; every other value again
        // sends "Temp".
        bindLifecycle(RetrofitUtil.getService().getForecastTableDataInfo(type == 0 ? "Rain" : "Temp")).enqueue(new JsonCallback<RefinementResult>() {
            @Override
            public void onGetDataSuc(RefinementResult result) {
                view.getRefinementTableSuc( result);
            }

            @Override
            public void onFail(int errorModule, int errorCode, String msg) {
                super.onFail(errorModule, errorCode, msg);
                view.getRefinementTableFail();
            }
        });
    }
}
