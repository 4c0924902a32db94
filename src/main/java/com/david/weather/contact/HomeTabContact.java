/*
 * Home tab contract: the presenter loads the area list, meteorological data and newest real-time
 * data, and checks for an update against a version name. The view has one success and one failure
 * callback for each of these four requests.
 */
package com.david.weather.contact;

import com.david.weather.bean.Area;
import com.david.weather.bean.LiveData;
import com.david.weather.bean.Meteorological;
import com.david.weather.bean.UpdateVersion;
import com.evverio.component.base.BasePresenter;
import com.evverio.component.mvp.IView;

import java.util.List;

public interface HomeTabContact {
    interface View extends IView {
        void getAreasSuc(List<Area> areas);

        void getAreasFail();

        /**
         * Along with the data, the view receives an isRefresh flag.
         */
        void getMeteorologicalDataSuc(Meteorological meteorological, boolean isRefresh);

        void getMeteorologicalDataFail();

        void updateSuc(UpdateVersion updateVersion);

        void updateFail();

        void getNewRealDataSuc(LiveData liveData);

        void getNewRealDataFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getAreaList();

        public abstract void getMeteorologicalData();

        public abstract void update(String versionName);
        public abstract void getNewRealData();
    }
}
