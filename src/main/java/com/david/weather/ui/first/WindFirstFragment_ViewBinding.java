/*
 * Connects WindFirstFragment's chart and two text views to views found by id in the given root.
 * ButterKnife's findRequiredViewAsType throws when a required id is missing or has the wrong type.
 * unbind nulls those fields, and it throws if called a second time, because target is cleared on
 * the first call.
 */
package com.david.weather.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daivd.chart.core.LineChart;
import com.david.weather.R;

public class WindFirstFragment_ViewBinding implements Unbinder {
  private WindFirstFragment target;

  @UiThread
  public WindFirstFragment_ViewBinding(WindFirstFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvRainTitle = Utils.findRequiredViewAsType(source, R.id.tv_rain_title, "field 'tvRainTitle'", TextView.class);
    target.tvRainTime = Utils.findRequiredViewAsType(source, R.id.tv_rain_time, "field 'tvRainTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.tvRainTitle = null;
    target.tvRainTime = null;
  }
}
