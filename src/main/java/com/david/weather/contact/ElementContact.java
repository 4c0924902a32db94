/*
 * Element list contract: the presenter's getAllElements takes no arguments, and the view declares
 * only a success callback that receives the element list.
 */
package com.david.weather.contact;

import com.david.weather.bean.Element;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

/**
 * @Description: 要素
 */
public interface ElementContact {
    interface View extends IView {
        void getElementsSuc(List<Element> elements);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getAllElements();
    }

}
