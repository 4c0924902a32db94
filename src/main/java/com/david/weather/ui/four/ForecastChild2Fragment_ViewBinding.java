package com.david.weather.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;

/**
 * Connects a ForecastChild2Fragment to its inflated layout. It looks up the chart container, the
 * scroll view and the swipe-refresh layout by id and stores them in the fragment's fields. unbind
 * clears target first and then all three fields, so a second call throws instead of touching a
 * released fragment.
 */
public class ForecastChild2Fragment_ViewBinding implements Unbinder {
    private ForecastChild2Fragment target;

    @UiThread
    public ForecastChild2Fragment_ViewBinding(ForecastChild2Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all three views.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LinearLayout.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", NestedScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForecastChild2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineChart = null;
        target.mScroll = null;
        target.swipeRefreshLayout = null;
    }
}
