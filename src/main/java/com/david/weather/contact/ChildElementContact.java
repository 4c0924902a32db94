package com.david.weather.contact;

import com.david.weather.bean.ElemenResult;
import com.david.weather.bean.ElementImage;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

/**
 * Elements are requested by element code and area code. Images and table data each report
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
         * type is passed as an int; areaCode is passed as a string.
         */
        public abstract void getElementImages(String eleCode,int type,String areaCode);

        public abstract void getElementTableData(String eleCode,String areaCode);

    }

}
