/*
 * Assigns PDFDatabaseFragment's empty-state text and pull-to-refresh layout from its inflated
 * view, and clears them when unbind() runs.
 */
package com.david.weather.ui.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;

/**
 * Binds the empty text and the pull-to-refresh layout. The list and the PDF panel are looked up by
 * the fragment itself.
 */
public class PDFDatabaseFragment_ViewBinding implements Unbinder {
  private PDFDatabaseFragment target;

  @UiThread
  public PDFDatabaseFragment_ViewBinding(PDFDatabaseFragment target, View source) {
    this.target = target;

    // R.id.empty must be a TextView and R.id.swipeRefreshLayout a SwipeRefreshLayout, or binding
    // throws.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFDatabaseFragment target = this.target;
    // The target is nulled before the fields, so a repeat unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code run after unbind must expect null here.
    target.emptyView = null;
    target.refreshLayout = null;
  }
}
