/*
 * Looks up the fine-forecast fragment's tab strip and pager in its inflated view, stores them in
 * the fragment's fields, and nulls those fields again on unbind().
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
 * Binds the tab layout and the pager of the fine-forecast pages.
 */
public class RefinementFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(); null afterwards marks the binding as spent.
   */
  private RefinementFragment target;

  @UiThread
  public RefinementFragment_ViewBinding(RefinementFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks ll_tab or holds a different view type there.
    target.dachshTableLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'dachshTableLayout'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefinementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dachshTableLayout = null;
    target.viewPager = null;
  }
}
