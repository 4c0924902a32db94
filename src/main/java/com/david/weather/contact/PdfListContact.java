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
     * Two overloads share the name getData. One is keyed by area code and file category; the other
     * also sends a forecast model and source. Both answer through setData.
     */
    abstract class Presenter extends BasePresenter<View>{

        public abstract void getData(String token,String areaCode, String fileCategory);
        public abstract void getData(String token,String areaCode, String fileCategory, String forecastModel, String fctSource);

    }
}
