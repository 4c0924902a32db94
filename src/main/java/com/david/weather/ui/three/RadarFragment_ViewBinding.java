/*
 * Attaches a RadarFragment to views inside an inflated layout: the constructor finds each view by
 * id, casts it to the field's type and writes it into the fragment, and unbind writes null back so
 * the fragment no longer holds those views.
 */
package com.david.weather.ui.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

/**
 * Binds the pager and the tab layout of the radar pages.
 */
public class RadarFragment_ViewBinding implements Unbinder {
  private RadarFragment target;

  @UiThread
  public RadarFragment_ViewBinding(RadarFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.dachshTableLayout = Utils.findRequiredViewAsType(source, R.id.dachshTableLayout, "field 'dachshTableLayout'", DachshundTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dachshTableLayout = null;
  }
}
