/*
 * ButterKnife binding for ForecastFragment. The constructor looks up the ViewPager and the
 * DachshundTabLayout in the fragment's root view and stores them in the fragment's fields. unbind
 * nulls both and clears the target, so a second unbind throws IllegalStateException.
 */
package com.david.weather.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

/**
 * Binds the pager and the tab layout of the per-area forecast pages.
 */
public class ForecastFragment_ViewBinding implements Unbinder {
  private ForecastFragment target;

  @UiThread
  public ForecastFragment_ViewBinding(ForecastFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Field and id names differ here: dachshTableLayout is bound from R.id.ll_tab.
    target.dachshTableLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'dachshTableLayout'", DachshundTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dachshTableLayout = null;
  }
}
