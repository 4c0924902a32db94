/*
 * Loads the typhoon-path page, built from RetrofitUtil.HOST, into the bound web view. It uses the
 * same layout and the same steps as the ocean page. The view comes from BaseFragment.onCreateView,
 * ButterKnife fills webview, and initViews loads the URL. onDestroyView unbinds and nulls webview,
 * which is why the refresh handler checks for null.
 */
package com.david.weather.ui.five;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Fragment that shows one page in a ProgressWebView and reloads it when a RefreshEvent for
 * position 5 (the ocean tab) arrives.
 */
@SuppressLint("ValidFragment")
public class TyphoonPath extends BaseFragment {

    @BindView(R.id.webview)
    ProgressWebView webview;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before initViews, which dereferences webview. The Unbinder is kept so
        // onDestroyView can release the view.
        unbinder = ButterKnife.bind(this, inflate);
        initViews();
        return inflate;
    }

    private void initViews() {
        webview.loadUrl(RetrofitUtil.HOST + "pages/typhoon-path.html");
        // Focus from a tap lets input fields inside the page take keyboard input.
        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Keeps text at 100 percent zoom, so the system font-size setting does not rescale the
        // page.
        webview.getSettings().setTextZoom(100);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.wind_from_the_sea_fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // Only position 5 triggers a reload. SeaAreaForecast listens for the same position, so
        // both pages reload together.
        if (event.getPosition() != 5) {
            return;
        }
        // After onDestroyView the binding has set webview to null, so a late refresh is ignored
        // instead of failing.
        if (webview != null) {
            webview.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
