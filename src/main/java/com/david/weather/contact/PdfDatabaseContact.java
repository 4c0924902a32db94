/*
 * PdfBean list contract: the presenter's getData is keyed by area code and file category, and the
 * view gets either setData with the list or setDataError.
 */
package com.david.weather.contact;

import com.david.weather.bean.PdfBean;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

public interface PdfDatabaseContact {
    interface View extends IView{
        void setData(List<PdfBean> pdfBeans);
        void setDataError();
    }

    abstract class Presenter extends BasePresenter<View>{

        /**
         * Both arguments, including fileCategory, are passed as strings.
         */
        public abstract void getData(String areaCode, String fileCategory);

    }
}
