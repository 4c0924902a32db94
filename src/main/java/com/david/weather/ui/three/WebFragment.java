/*
 * Shows one web page in a ProgressWebView, taking the URL from the fragment arguments. Instances
 * are created through getInstance, which stores the URL. A RefreshEvent with position 2 reloads
 * the page.
 */
package com.david.weather.ui.three;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.utli.ProgressWebView;
import com.evverio.component.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends BaseFragment {


    @BindView(R.id.webview)
    ProgressWebView webview;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Arguments are only set by getInstance. A WebFragment created any other way has null
        // arguments, and this line throws.
        String url=getArguments().getString("url");
        // Fixes the page text at 100 percent zoom.
        webview.getSettings().setTextZoom(100);
        webview.loadUrl(url);
        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);
    }

    /**
     * Keeps the URL in the fragment arguments, which Android restores when it recreates the
     * fragment.
     */
    public static WebFragment getInstance(String url) {
        WebFragment fragment=new WebFragment();
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;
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
        if (event.getPosition() != 2) {
            return;
        }
        // The null check skips the reload when the view is not bound.
        if (webview != null) {
            webview.reload();
        }
    }

    @Override
    protected int setLayoutID() {
        return R.layout.wind_from_the_sea_fragment;
    }

}
