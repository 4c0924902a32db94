/*
 * Butter Knife binding for ThreeFragment. The constructor assigns the six tab text views and the
 * ViewPager. It also wires img_personal's click to onViewClicked through a debouncing listener.
 * The click view is kept in a field so that unbind() can remove its listener. unbind() then clears
 * the fragment's fields, and it throws if it has already run.
 */
package com.david.weather.ui.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

public class ThreeFragment_ViewBinding implements Unbinder {
  private ThreeFragment target;

  /**
   * Kept only so unbind() can detach the click listener from this view.
   */
  private View imgPersonalView;

  @UiThread
  public ThreeFragment_ViewBinding(final ThreeFragment target, View source) {
    this.target = target;

    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    target.tvTab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tvTab5'", TextView.class);
    target.tvTab6 = Utils.findRequiredViewAsType(source, R.id.tv_tab6, "field 'tvTab6'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // The quoted text names the target method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.img_personal, "method 'onViewClicked'");
    imgPersonalView = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread's next loop
    // pass, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.tvTab5 = null;
    target.tvTab6 = null;
    target.viewPager = null;

    // The listener captures target, so it is removed to stop a later click reaching a fragment
    // that is no longer bound.
    imgPersonalView.setOnClickListener(null);
    imgPersonalView = null;
  }
}
