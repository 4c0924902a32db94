/*
 * Binds RainFirstFragment's chart and two title views from the inflated layout by id, throwing if
 * any is missing, and nulls them in unbind, which may run only once.
 */
package com.david.weather.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daivd.chart.core.BarChart;
import com.david.weather.R;

public class RainFirstFragment_ViewBinding implements Unbinder {
    private RainFirstFragment target;

    @UiThread
    public RainFirstFragment_ViewBinding(RainFirstFragment target, View source) {
        this.target = target;

        target.barChart = Utils.findRequiredViewAsType(source, R.id.columnChart, "field 'barChart'", BarChart.class);
        target.tvRainTitle = Utils.findRequiredViewAsType(source, R.id.tv_rain_title, "field 'tvRainTitle'", TextView.class);
        target.tvRainTime = Utils.findRequiredViewAsType(source, R.id.tv_rain_time, "field 'tvRainTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RainFirstFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind throws at the check above.
        this.target = null;

        target.barChart = null;
        target.tvRainTitle = null;
        target.tvRainTime = null;
    }
}
