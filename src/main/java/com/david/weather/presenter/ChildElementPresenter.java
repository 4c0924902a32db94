/*
 * Fetches the images and the table data for one element code and area, and passes each result, or
 * a bare failure notice, to the attached view. Both methods work the same way: they wrap a service
 * call with bindLifecycle, enqueue it, and forward to the view only when a view is attached.
 */
package com.david.weather.presenter;

import com.david.weather.bean.ElemenResult;
import com.david.weather.bean.ElementImage;
import com.david.weather.contact.ChildElementContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

import java.util.List;

public class ChildElementPresenter extends ChildElementContact.Presenter {

    @Override
    public void getElementImages(String eleCode, int type, String areaCode) {
        // The element code, type and area code go straight to getColorImageFileInfo, and the
        // returned list reaches getElementImageSuc as received.
        bindLifecycle(RetrofitUtil.getService().getColorImageFileInfo(eleCode, type, areaCode)).enqueue(new JsonCallback<List<ElementImage>>() {
            @Override
            public void onGetDataSuc(List<ElementImage> data) {
                if (view != null) {
                    view.getElementImageSuc(data);
                }
            }

            @Override
            public void onFail(int statusCode, int errorCode, String message) {
                // The base failure handling runs first. The view then gets a failure call with no
                // status, code or message.
                super.onFail(statusCode, errorCode, message);
                if (view != null) {
                    view.getElementImageFail();
                }
            }
        });
    }

    @Override
    public void getElementTableData(String eleCode, String areaCode) {
        // This request sends no type, only the element and area codes. Its single ElemenResult
        // goes to getElementTableSuc.
        bindLifecycle(RetrofitUtil.getService().getBelowTableDataInfo(eleCode, areaCode)).enqueue(new JsonCallback<ElemenResult>() {
            @Override
            public void onGetDataSuc(ElemenResult data) {
                if (view != null) {
                    view.getElementTableSuc(data);
                }
            }

            @Override
            public void onFail(int statusCode, int errorCode, String message) {
                super.onFail(statusCode, errorCode, message);
                if (view != null) {
                    view.getElementTableFail();
                }
            }
        });
    }
}
