/*
 * Assigns ElementLocationFragment's pager and area-tab row from the given view, then clears both
 * when unbind() runs.
 */
package com.david.weather.ui.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.weight.round.RoundLinearLayout;

/**
 * Binds the pager and the row that holds the area tabs.
 */
public class ElementLocationFragment_ViewBinding implements Unbinder {
  private ElementLocationFragment target;

  @UiThread
  public ElementLocationFragment_ViewBinding(ElementLocationFragment target, View source) {
    this.target = target;

    // A missing id or mismatched type throws during binding.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // As in WarnSignalFragment's binding, dachshTableLayout is a RoundLinearLayout here.
    target.dachshTableLayout = Utils.findRequiredViewAsType(source, R.id.dachshTableLayout, "field 'dachshTableLayout'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElementLocationFragment target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are null afterwards.
    target.viewPager = null;
    target.dachshTableLayout = null;
  }
}
