/*
 * Loads PdfBean lists; the view gets setData with the list, EmptyData when nothing comes back, or
 * DataFail on error, so the two cases stay apart.
 */
package com.david.weather.contact;

import com.david.weather.bean.PdfBean;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

public interface XiangTaiContact {
    interface View extends IView{
        void setData(List<PdfBean> list);
        void EmptyData();
        void DataFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * The type and step are passed as strings.
         */
        public abstract void getData(String type, String step);

    }
}
