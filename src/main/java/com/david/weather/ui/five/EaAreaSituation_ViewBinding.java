/*
 * Finds the ProgressWebView by id for EaAreaSituation and throws if it is missing or of another
 * type. unbind clears the field, and a second unbind throws IllegalStateException because target
 * is already null.
 */
package com.david.weather.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.utli.ProgressWebView;

public class EaAreaSituation_ViewBinding implements Unbinder {
  private EaAreaSituation target;

  @UiThread
  public EaAreaSituation_ViewBinding(EaAreaSituation target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EaAreaSituation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
