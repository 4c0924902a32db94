/*
 * Shows the ocean live web page, loaded from RetrofitUtil.HOST, inside a ProgressWebView.
 * onCreateView lets the base class build the view, binds it with its own Unbinder, then loads the
 * URL. onDestroyView releases the binding. With useEventBus returning true, refresh events are
 * received on the main thread.
 */
package com.david.weather.ui.five;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.david.weather.R;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.utli.ProgressWebView;
import com.evverio.component.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Web page tab hosted inside HaiYangFragment's pager. It reloads only for a RefreshEvent at
 * position 5, the ocean tab.
 */
@SuppressLint("ValidFragment")
public class EaAreaSituation extends BaseFragment {

    @BindView(R.id.webview)
    ProgressWebView webview;
    Unbinder unbinder;

    @Override
    protected int setLayoutID() {
        return R.layout.wind_from_the_sea_fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        WebSettings webSettings = webview.getSettings();
        //设置WebView字体大小不随系统设置变化
        webSettings.setTextZoom(100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before initViews, because initViews calls methods on webview.
        unbinder = ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    private void initViews() {
        // The page path is appended directly to RetrofitUtil.HOST, so that constant supplies the
        // scheme, host and any separator.
        webview.loadUrl(RetrofitUtil.HOST + "pages/ocean-live.html");
        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // Refresh events carry a position, and only 5 (the ocean tab) applies to this page.
        if (event.getPosition() != 5) {
            return;
        }
        // An event can arrive after unbind has set webview to null, so the reload is skipped in
        // that case.
        if (webview != null) {
            webview.reload();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that method having run for the
        // same view.
        unbinder.unbind();
    }

}
