/*
 * Shows one web page in a ProgressWebView, using the URL passed in through getInstance's
 * arguments. It reloads the page when a RefreshEvent with position 3 arrives. Event bus delivery
 * and lazy loading are switched on through the base class flags.
 */
package com.david.weather.ui.four;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.utli.ProgressWebView;
import com.evverio.component.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefinementChildFragment extends BaseFragment {

    @BindView(R.id.webview)
    ProgressWebView webview;

    /**
     * Stores url under the "url" key that initView reads back; fragment arguments are restored
     * when the system recreates the fragment.
     */
    public static RefinementChildFragment getInstance(String url) {
        RefinementChildFragment fragment = new RefinementChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.wind_from_the_sea_fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        String url = getArguments().getString("url");

        // Fixes the page's text zoom at 100 percent.
        webview.getSettings().setTextZoom(100);
        webview.loadUrl(url);
        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent messageEvent) {
        // Events for any other position are ignored.
        if (messageEvent.getPosition() != 3)
            return;
        // The field can be null when an event arrives while the view is not bound, because unbind
        // clears it.
        if (webview != null)
            webview.reload();

    }
}
