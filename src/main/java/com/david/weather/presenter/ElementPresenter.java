/*
 * Fetches the full list of elements and passes it to getElementsSuc. There is no onFail override,
 * so on failure only JsonCallback's base handling runs and the view hears nothing.
 */
package com.david.weather.presenter;

import com.david.weather.bean.Element;
import com.david.weather.contact.ElementContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;

import java.util.List;

public class ElementPresenter extends ElementContact.Presenter {
    @Override
    public void getAllElements() {
        bindLifecycle(RetrofitUtil.getService().getElementInfo()).enqueue(new JsonCallback<List<Element>>() {
            @Override
            public void onGetDataSuc(List<Element> data) {
                view.getElementsSuc(data);
            }
        });
    }
}
