/*
 * Update check contract: the presenter's update takes a version name, and the view hears back
 * through updateSuc with an UpdateVersion or through updateFail.
 */
package com.david.weather.contact;

import com.david.weather.bean.UpdateVersion;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

public interface PersonalContract {
        interface View extends IView {
                void updateSuc(UpdateVersion updateVersion);
                void updateFail();
        }

        abstract class Presenter extends BasePresenter<View> {
                public abstract void update(String versionName);
        }
}
