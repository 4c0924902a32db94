/*
 * ButterKnife binding for MainFragment. The constructor looks up R.id.bottomBar in the fragment's
 * root view and stores it in mBottomBar, and throws if that view is missing or of another type.
 */
package com.david.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.evverio.component.view.bottom.BottomBar;

/**
 * Binds the bottom bar of the main shell. unbind clears it again.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.mBottomBar = null;
  }
}
