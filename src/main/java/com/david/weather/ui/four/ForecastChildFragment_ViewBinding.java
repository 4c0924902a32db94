/*
 * Binds the lineChart field of a ForecastChildFragment to the view with id lineChart and clears it
 * again on unbind; a second unbind throws because the target reference is dropped after the first.
 */
package com.david.weather.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daivd.chart.core.LineChart;
import com.david.weather.R;

public class ForecastChildFragment_ViewBinding implements Unbinder {
  private ForecastChildFragment target;

  @UiThread
  public ForecastChildFragment_ViewBinding(ForecastChildFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or its type is not LineChart.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
