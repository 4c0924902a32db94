/*
 * Saves an image by URL; both outcomes reach the view as message strings.
 */
package com.david.weather.contact;

import com.evverio.component.mvp.IView;

public interface PhotoBrowerContact {
    interface View extends IView {
        void saveImageSuc(String msg);

        void saveImgFail(String msg);
    }
    interface Presenter  {
        void saveImage(String url );
    }
}
