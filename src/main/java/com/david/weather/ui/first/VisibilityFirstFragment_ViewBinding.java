/*
 * Connects a VisibilityFirstFragment to the views under a given root. The constructor looks up the
 * bar chart and two text views by id and stores them in the fragment's fields. unbind clears those
 * fields and can succeed only once per binding.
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

public class VisibilityFirstFragment_ViewBinding implements Unbinder {
  private VisibilityFirstFragment target;

  @UiThread
  public VisibilityFirstFragment_ViewBinding(VisibilityFirstFragment target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.columnChart, "field 'barChart'", BarChart.class);
    target.tvRainTitle = Utils.findRequiredViewAsType(source, R.id.tv_rain_title, "field 'tvRainTitle'", TextView.class);
    target.tvRainTime = Utils.findRequiredViewAsType(source, R.id.tv_rain_time, "field 'tvRainTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisibilityFirstFragment target = this.target;
    // A second unbind throws because the first call set target to null, and that null is the only
    // record that clearing has happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.tvRainTitle = null;
    target.tvRainTime = null;
  }
}
