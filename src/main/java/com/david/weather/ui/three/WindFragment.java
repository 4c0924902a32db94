/*
 * Shows a wind page from the server in a progress web view, and reloads it when a refresh event
 * for position 2 arrives on the event bus. The base fragment inflates the layout named by
 * setLayoutID. initView then loads the page address built from RetrofitUtil.HOST, and refreshEvent
 * only reloads that same view.
 */
package com.david.weather.ui.three;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.utli.ProgressWebView;
import com.evverio.component.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 风标
 */
public class WindFragment extends BaseFragment{
    @BindView(R.id.webview)
    ProgressWebView webview;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int setLayoutID(){
        return R.layout.wind_from_the_sea_fragment;
    }
    @Override
    protected void initView(@Nullable Bundle savedInstanceState){
        WebSettings settings = webview.getSettings();
        // Fixes text zoom at 100 percent, so page text keeps its authored size.
        settings.setTextZoom(100);
        webview.loadUrl(RetrofitUtil.HOST + "pages/weather-live/wind.html");

        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);

    }
    @Override
    protected boolean isLazyLoad() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event){
        if (event.getPosition() != 2) return;
        // unbind sets the field to null, so an event that arrives after that is ignored.
        if (webview!=null)
            this.webview.reload();
    }

}
