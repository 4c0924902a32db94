/*
 * Binds ListFragment's list, refresh layout and empty-text view from the inflated view in its
 * constructor, and sets them back to null in unbind. findRequiredViewAsType fails if an id is
 * missing or has another view type. unbind may run once: the cleared target makes a second call
 * throw.
 */
package com.david.weather.ui.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  @UiThread
  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call hits the check above.
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;
    target.noDataTv = null;
  }
}
