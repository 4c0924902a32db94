/*
 * Wires a WarnFragment to its layout: each view is looked up by id in source and stored in the
 * fragment's field, and this binding holds the fragment until unbind drops it.
 */
package com.david.weather.ui.warn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the warning list and its pull-to-refresh layout. unbind clears them again.
 */
public class WarnFragment_ViewBinding implements Unbinder {
  private WarnFragment target;

  @UiThread
  public WarnFragment_ViewBinding(WarnFragment target, View source) {
    this.target = target;

    // A missing or mistyped view fails here, so the fragment never starts with these fields left
    // null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnFragment target = this.target;
    // A repeated unbind throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
