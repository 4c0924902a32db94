/*
 * Download contract: the presenter's downloadUrl starts work on a DownloadBean, and the view is
 * told of progress, success with the resulting File, or failure with a message. The same bean is
 * passed back with each callback.
 */
package com.david.weather.contact;

import com.david.weather.bean.DownloadBean;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.io.File;

public interface DownloadContact {
    interface View extends IView {
        void downloadSuc(DownloadBean bean, File file);
        void downloadFail(DownloadBean bean, String msg);
        void downloadProgress(DownloadBean bean, int mProgress);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void downloadUrl(DownloadBean bean);
    }
}
