/*
 * Refined forecast data arrives in two parts, images and a table. Each part has its own presenter
 * call and its own success and failure callbacks on the view.
 */
package com.david.weather.contact;

import com.david.weather.bean.RefinementImage;
import com.david.weather.bean.RefinementResult;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

public interface RefinementContact {
    interface View extends IView {
        void getRefinementImageSuc(List<RefinementImage> images);
        void getRefinementImageFail();
        /**
         * The table arrives as one RefinementResult, while the images arrive as a list.
         */
        void getRefinementTableSuc(RefinementResult result);
        void getRefinementTableFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Images and the table are each selected by an int type.
         */
        public abstract void getRefinementImageData(int type);

        public abstract void getRefinementTableData(int type);

    }

}
