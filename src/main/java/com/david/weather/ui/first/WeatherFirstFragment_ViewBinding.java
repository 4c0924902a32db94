/*
 * Connects a WeatherFirstFragment to the views under a given root. The constructor finds the list,
 * the prediction text and the scroll container by id and assigns them to the fragment. unbind sets
 * them back to null, and it must run only once.
 */
package com.david.weather.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;

public class WeatherFirstFragment_ViewBinding implements Unbinder {
  private WeatherFirstFragment target;

  @UiThread
  public WeatherFirstFragment_ViewBinding(WeatherFirstFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherFirstFragment target = this.target;
    // A second call throws because target was set to null by the first. Subclasses overriding
    // unbind must call this method, as @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sms = null;
    target.mNestedScrollView = null;
  }
}
