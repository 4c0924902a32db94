/*
 * Shows a town weather web page for one area inside a fragment. initView reads the "area" argument
 * and the "access_token" saved in the "data" preferences, then builds url from the area code with
 * the token as a query parameter. onCreateView binds the views with ButterKnife and then calls
 * initViews, which loads whatever url holds at that moment, so url must already be set by then. A
 * RefreshEvent for position 3 reloads the page.
 */
package com.david.weather.ui.four;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.david.weather.R;
import com.david.weather.bean.Area;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.utli.ProgressWebView;
import com.evverio.component.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TownshipWebView extends BaseFragment {
    private String TAG = "TownshipWebView";
    @BindView(R.id.webview)
    ProgressWebView webview;
    /**
     * Stays null when the area code matches none of the switch cases.
     */
    private String url;
    private String token;
    private SharedPreferences preferences;
    Unbinder unbinder;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Area bean=getArguments().getParcelable("area");
        preferences = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // Falls back to an empty string when no token is stored, so the page address then ends in
        // "?token=".
        token = preferences.getString("access_token", "");
        // parseInt throws NumberFormatException if the area code is not a plain decimal integer.
        int areaCode = Integer.parseInt(bean.getAreaCode());
        // Each known code picks one page, e.g. code "210212" gives HOST +
        // "pages/towns-weather/lvshun.html?token=" + token.
        switch (areaCode){
            case 210200:
                url=RetrofitUtil.HOST + "pages/towns-weather/quanshi.html?token="+token;
                break;
            case 210205:
                url=RetrofitUtil.HOST + "pages/towns-weather/changxingdao.html?token="+token;
                break;
            case 210212:
                url=RetrofitUtil.HOST + "pages/towns-weather/lvshun.html?token="+token;
                break;
            case 210213:
                url=RetrofitUtil.HOST + "pages/towns-weather/jinpuxinqu.html?token="+token;
                break;
            case 210224:
                url=RetrofitUtil.HOST + "pages/towns-weather/changhai.html?token="+token;
                break;
            case 210281:
                url=RetrofitUtil.HOST + "pages/towns-weather/wafangdian.html?token="+token;
                break;
            case 210282:
                url=RetrofitUtil.HOST + "pages/towns-weather/pulandian.html?token="+token;
                break;
            case 210283:
                url=RetrofitUtil.HOST + "pages/towns-weather/zhuanghe.html?token="+token;
                break;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound webview field.
        unbinder = ButterKnife.bind(this, inflate);
        initViews();
        return inflate;
    }

    private void initViews() {
        // Log the page address without the access token query
        Log.i(TAG, "urlss:"+(url == null ? null : url.split("\\?")[0]));
        // Fixes text zoom at 100 percent, so the page text does not follow the system font scale.
        webview.getSettings().setTextZoom(100);
        webview.loadUrl(url);
        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event){
        // Only events for position 3 reload this page; all others are ignored.
        if (event.getPosition() != 3){
            return;
        }
        // webview is null once the bindings are cleared, so a late event after onDestroyView does
        // nothing.
        if (webview!=null){
            webview.reload();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets webview back to null, which is why refreshEvent checks it before reloading.
        unbinder.unbind();
    }

    @Override
    protected int setLayoutID() {
        return R.layout.wind_from_the_sea_fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
