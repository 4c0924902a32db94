/*
 * Binds WarnActivity's tab container and view pager from a root view and routes clicks on img_back
 * to onViewClicked. The one-argument constructor takes the window's decor view as that root.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.david.weather.ui.warn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

public class WarnActivity_ViewBinding implements Unbinder {
  private WarnActivity target;

  /**
   * Keeps the back view so unbind can detach its listener, because no field of the target holds
   * it.
   */
  private View view2131230913;

  @UiThread
  public WarnActivity_ViewBinding(WarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnActivity_ViewBinding(final WarnActivity target, View source) {
    this.target = target;

    View view;
    target.dachshTableLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'dachshTableLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // img_back is looked up only for its click; no field of the target receives it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dachshTableLayout = null;
    target.viewPager = null;

    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}
