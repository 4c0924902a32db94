/*
 * Keeps one process-wide holder for the signed-in user's token, profile strings and area list. It
 * is backed by SPUtils preferences under the keys access_token, phone, area, username and
 * areacode. Each string getter returns its in-memory copy when it is non-empty and otherwise
 * reloads the value from preferences, so stored values outlive the process. Login and
 * area-selection changes are posted on the default EventBus, while the area list and selected
 * index are held only in memory.
 */
package com.david.weather.base;

import android.text.TextUtils;

import com.david.weather.BaseApplication;
import com.david.weather.bean.Area;
import com.david.weather.bean.UserAboutBean;
import com.david.weather.bean.event.AreaSelectEvent;
import com.david.weather.bean.event.LoginEvent;
import com.evverio.component.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
    private static UserManager mInstance = null;//实例化UserManager
    private String token;
    private boolean isLogin = false;

    /**
     * Lazy caches of the stored profile strings, filled by their getters and emptied only by
     * clear, so the next read after clear goes back to preferences.
     */
    String phone, area, areacode, username;
    private List<Area> areas;
    private int selectPosition = 0;

    private UserManager() {

    }

    public static UserManager getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                if (mInstance == null) {
                    mInstance = new UserManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Sets the flag and token and persists the token before posting LoginEvent, so subscribers
     * calling getToken see the new value.
     */
    public void login(String token) {
        isLogin = true;
        this.token = token;
        SPUtils.put(BaseApplication.getInstance(), "access_token", token);
        EventBus.getDefault().post(new LoginEvent());
    }

    public String getToken() {
        if (TextUtils.isEmpty(token))
            token = SPUtils.getString(BaseApplication.getInstance(), "access_token");
        return token;
    }

    public List<Area> getAreas() {
        return areas;
    }

    /**
     * Needs setAreas to have supplied a list longer than selectPosition; while areas is still null
     * this throws NullPointerException, whereas getAreaCode returns an empty string.
     */
    public Area getSelectArea() {
        return areas.get(selectPosition);
    }

    public String getAreaCode() {
        if (areas == null)
            return "";
        return areas.get(selectPosition).getAreaCode();
    }

    /**
     * Stores the index before posting AreaSelectEvent, so listeners reading getSelectArea get the
     * new area; the event is posted even when the index is unchanged, and the index is not
     * range-checked.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        EventBus.getDefault().post(new AreaSelectEvent());
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    /**
     * Writes the profile to preferences only; the cached fields keep any old non-empty values
     * until clear is called, and a null bean is ignored.
     */
    public void updateUser(UserAboutBean.ResultdataBean userAboutBean) {

        if (userAboutBean != null) {
            SPUtils.put(BaseApplication.getInstance(), "phone", userAboutBean.getMobile());
            SPUtils.put(BaseApplication.getInstance(), "area", userAboutBean.getArea());
            SPUtils.put(BaseApplication.getInstance(), "username", userAboutBean.getUsername());
            SPUtils.put(BaseApplication.getInstance(), "areacode", userAboutBean.getAreaCode());
        }
    }

    public String getPhone() {
        if (TextUtils.isEmpty(phone))
            phone = SPUtils.getString(BaseApplication.getInstance(), "phone");
        return phone;
    }

    public String getArea() {
        if (TextUtils.isEmpty(area))
            area = SPUtils.getString(BaseApplication.getInstance(), "area");
        return area;
    }

    public String getAreaCodeU() {
        if (TextUtils.isEmpty(areacode))
            areacode = SPUtils.getString(BaseApplication.getInstance(), "areacode");
        return areacode;
    }
    public String getUsername() {
        if (TextUtils.isEmpty(username))
            username = SPUtils.getString(BaseApplication.getInstance(), "username");
        return username;
    }

    public void clear() {
        phone = null;
        area = null;
        areacode = null;
        username = null;
    }
}
