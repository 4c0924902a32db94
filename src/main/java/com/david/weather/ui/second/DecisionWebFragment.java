package com.david.weather.ui.second;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.utli.ProgressWebView;
import com.evverio.component.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A web page of the decision tab (the climate overview). It reloads on a RefreshEvent for
 * position 1, like the tab's document lists.
 */
public class DecisionWebFragment extends BaseFragment {

    @BindView(R.id.webview)
    ProgressWebView webview;

    /**
     * The URL goes into the arguments, so initView finds it after the system recreates the page.
     */
    public static DecisionWebFragment getInstance(String url) {
        DecisionWebFragment fragment = new DecisionWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        String url = getArguments().getString("url");
        // Text zoom stays at 100% whatever the system font size.
        webview.getSettings().setTextZoom(100);
        webview.loadUrl(url);
        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        if (event.getPosition() != 1) {
            return;
        }
        // webview is null before binding and after unbind.
        if (webview != null) {
            webview.reload();
        }
    }

    @Override
    protected int setLayoutID() {
        return R.layout.wind_from_the_sea_fragment;
    }
}
