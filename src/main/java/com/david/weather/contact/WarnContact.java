/*
 * Warning contract: getWarnData answers the view with the list of Warn results through
 * getWarnsSuc, or with getWarnFail, which carries no message.
 */
package com.david.weather.contact;

import com.david.weather.bean.Warn;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

/**
 * @Description: 预警
 */
public interface WarnContact {
    interface View extends IView {
        void getWarnsSuc(List<Warn> results);

        void getWarnFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Warnings are requested by area code.
         */
        public abstract void getWarnData(String areaCode);
    }

}
