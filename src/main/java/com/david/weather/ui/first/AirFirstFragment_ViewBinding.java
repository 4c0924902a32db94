/*
 * Butter Knife binding for AirFirstFragment. The constructor looks up the line chart and the two
 * title and time text views by id in the root view and assigns them to the fragment's fields.
 * unbind clears those fields and drops the target.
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

public class AirFirstFragment_ViewBinding implements Unbinder {
  private AirFirstFragment target;

  @UiThread
  public AirFirstFragment_ViewBinding(AirFirstFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field
    // in the message.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvRainTitle = Utils.findRequiredViewAsType(source, R.id.tv_rain_title, "field 'tvRainTitle'", TextView.class);
    target.tvRainTime = Utils.findRequiredViewAsType(source, R.id.tv_rain_time, "field 'tvRainTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirFirstFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.tvRainTitle = null;
    target.tvRainTime = null;
  }
}
