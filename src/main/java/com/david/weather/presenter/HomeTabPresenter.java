/*
 * Drives the home tab. It loads the area list and picks the user's default area, then loads
 * observation data and live data for the selected area and checks for an app update. getAreaList
 * chains two requests: the areas are stored in UserManager, the user-info response decides the
 * selected position, and only then does the view receive the areas. getMeteorologicalData and
 * getNewRealData take their area code from UserManager's selected area, and getAreaList is where
 * this class sets that selection. Every request except update sends the access_token from the
 * "data" preferences.
 */
package com.david.weather.presenter;

import android.content.Context;
import android.util.Log;

import com.david.weather.base.UserManager;
import com.david.weather.bean.Area;
import com.david.weather.bean.ChartBean;
import com.david.weather.bean.LiveData;
import com.david.weather.bean.Meteorological;
import com.david.weather.bean.Result;
import com.david.weather.bean.UpdateVersion;
import com.david.weather.bean.UserAboutBean;
import com.david.weather.contact.HomeTabContact;
import com.david.weather.network.JsonCallback;
import com.david.weather.network.RetrofitUtil;
import com.evverio.component.utils.ToolUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class HomeTabPresenter extends HomeTabContact.Presenter {
    private String TAG = "HomeTabPresenter";
    private boolean isFirst = true;

    @Override
    public void getAreaList() {
        final String accessToken = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token", "");
        Log.i(TAG, "accessToken loaded");
        bindLifecycle(RetrofitUtil.getService().getAreaList(accessToken))
                .enqueue(new JsonCallback<List<Area>>() {
                    // areas is final because the nested user-info callback captures it, both to
                    // choose the selection and to deliver the list.
                    @Override
                    public void onGetDataSuc(final List<Area> areas) {
                        //获得areas
                        UserManager.getInstance().setAreas(areas);
                        //获得用户个人信息
                        bindLifecycle(RetrofitUtil.getService().getUserInfo(accessToken)).enqueue(new JsonCallback<UserAboutBean.ResultdataBean>() {
                            @Override
                            public void onGetDataSuc(UserAboutBean.ResultdataBean data) {
                                //设置默认区域
                                boolean isFind = false;
                                // Searches the list in order for the user's area code, and the
                                // first match becomes the selected position. With areas A, B and C
                                // and a user area of B, position 1 is selected. With no match, the
                                // fallback below selects 0.
                                for (int i = 0; i < areas.size(); i++) {
                                    if (areas.get(i).getAreaCode().equals(data.getAreaCode())) {
                                        UserManager.getInstance().setSelectPosition(i);
                                        isFind = true;
                                        break;
                                    }
                                }
                                if (!isFind) {
                                    UserManager.getInstance().setSelectPosition(0);
                                }
                                view.getAreasSuc(areas);
                            }

                            @Override
                            public void onFail(int statusCode, int errorCode, String message) {
                                super.onFail(statusCode, errorCode, message);
                                // When the user-info call fails, the first area is selected and
                                // the areas are still delivered, so a failed profile lookup never
                                // hides the area list.
                                UserManager.getInstance().setSelectPosition(0);
                                view.getAreasSuc(areas);
                            }
                        });
                    }

                    @Override
                    public void onFail(int statusCode, int errorCode, String message) {
                        // When the area list fails, the user-info request is never made and
                        // UserManager's stored areas stay as they were. This override does not
                        // call super.onFail, unlike the nested one.
                        view.getAreasFail();
                        Log.d(TAG, "shouyeErrcode" + message);
                    }
                });
    }

    @Override
    public void getMeteorologicalData() {
        String accessToken = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token", "");
        Log.i(TAG, "accessToken loaded");
        // Reads the area code from UserManager's current selection. getAreaList is the method in
        // this class that sets that selection.
        bindLifecycle(RetrofitUtil.getService().getDataByTimeAndSort(accessToken, UserManager.getInstance().getSelectArea().getAreaCode()))
                .enqueue(new JsonCallback<Meteorological>() {
                    @Override
                    public void onGetDataSuc(Meteorological data) {
                        // The temperature and wind series run to the observation time, so their
                        // charts show it as their data time. A failed parse skips the rest of the
                        // try, but the data is still delivered.
                        try {
                            String observeTime = data.getObservtime();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            Date observeDate = format.parse(observeTime);
                            data.setObservtime(format1.format(observeDate));
                            data.setMaxTempTime(format1.format(observeDate));
                            data.setMaxWindTime(format1.format(observeDate));

                            // Max visibility has its own timestamp and is converted last. If this
                            // parse fails, the fields above have already been reformatted.
                            data.setMaxVisTime(format1.format(format.parse(data.getMaxVisTime())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The boolean tells the view whether any precipitation point is above
                        // zero. Empty data, or points that are all 0, give false. Points 0, 0 and
                        // 3 give true at the third point, and the scan stops there.
                        if (ToolUtils.isEmpty(data.getWater())) {
                            view.getMeteorologicalDataSuc(data, false);
                        } else {
                            for (ChartBean precPoint : data.getWater()) {
                                if (precPoint.getY() > 0) {
                                    view.getMeteorologicalDataSuc(data, true);
                                    // The return also skips the isFirst update below, so only the
                                    // paths without precipitation set it false.
                                    return;
                                }
                            }
                            view.getMeteorologicalDataSuc(data, false);
                        }
                        isFirst = false;
                    }

                    // Unlike the other calls here, this overrides onFailure, not onFail. A call
                    // cancelled with its view also lands here; the view is gone then.
                    @Override
                    public void onFailure(Call<Result<Meteorological>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (view != null) {
                            view.getMeteorologicalDataFail();
                        }
                    }
                });
    }

    @Override
    public void getNewRealData() {
        String accessToken = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("access_token", "");
        Log.i(TAG, "accessToken loaded");
        bindLifecycle(RetrofitUtil.getService().getNewRealData(accessToken, UserManager.getInstance().getSelectArea().getAreaCode()))
                .enqueue(new JsonCallback<LiveData>() {
                    @Override
                    public void onGetDataSuc(LiveData data) {
                        view.getNewRealDataSuc(data);
                    }

                    @Override
                    public void onFail(int statusCode, int errorCode, String message) {
                        // Base failure handling is not run here. The view gets a failure call with
                        // no details.
                        view.getNewRealDataFail();
                    }
                });
    }

    @Override
    public void update(String version) {
        // Sends the given version with the platform name Android, and hands the UpdateVersion
        // result to the view as received.
        bindLifecycle(RetrofitUtil.getService().checkVersion(version, "Android")).enqueue(new JsonCallback<UpdateVersion>() {
            @Override
            public void onGetDataSuc(UpdateVersion data) {
                view.updateSuc(data);
            }

            @Override
            public void onFail(int statusCode, int errorCode, String message) {
                // As in getNewRealData, super.onFail is not called before the view is told.
                view.updateFail();
            }
        });
    }
}
