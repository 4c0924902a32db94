package com.david.weather.contact;

import com.david.weather.bean.ElemenResult;
import com.david.weather.bean.ElementImage;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

/**
 * Station elements are requested by station code and start time. Images and table data each report
 * through their own success and failure callbacks.
 */
public interface ChildElementContact {
    interface View extends IView{
        void getElementImageSuc(List<ElementImage> elementImages);

        void getElementImageFail();

        void getElementTableSuc(ElemenResult elemenResult);

        void getElementTableFail();
    }

    abstract class Presenter extends BasePresenter<View>{

        /**
         * element is passed as an int; startTime is passed as a string.
         */
        public abstract void getElementImages(String stationCode,int element,String startTime);

        public abstract void getElementTableData(String stationCode,String startTime);

    }

}
