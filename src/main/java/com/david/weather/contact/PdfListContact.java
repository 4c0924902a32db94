package com.david.weather.contact;

import com.david.weather.bean.PdfBean;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

public interface PdfListContact {
    interface View extends IView{

        void setData(List<PdfBean> pdfBeans);
    }

    /**
     * Two overloads share the name getData. One is keyed by area code; the other by class code
     * with title and status. Both answer through setData.
     */
    abstract class Presenter extends BasePresenter<View>{

        public abstract void getData(String type,String areaCode, String page);
        public abstract void getData(String type,String classCode, String page, String title, String status);

    }
}
