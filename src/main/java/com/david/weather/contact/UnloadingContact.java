/*
 * Rain image info contract: the presenter's GetRainImageInfo answers the view with one
 * GetRainImageInfoBean through getRainImageInfoSuc, or with getRainImageInfoFail, which carries no
 * details.
 */
package com.david.weather.contact;

import com.david.weather.bean.GetRainImageInfoBean;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

public interface UnloadingContact {
    interface View extends IView{
        void getRainImageInfoSuc(GetRainImageInfoBean getRainImageInfoBean);
        void getRainImageInfoFail();
    }

    abstract class Presenter extends BasePresenter<View>{
        /**
         * Both type and hourNum are passed as strings.
         */
        public abstract void GetRainImageInfo(String type,String hourNum);
    }
}
