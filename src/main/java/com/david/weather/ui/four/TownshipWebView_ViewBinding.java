/*
 * Binds the view with id webview into TownshipWebView.webview as a ProgressWebView and sets it
 * back to null on unbind; the lookup fails if that view is missing or has another type.
 */
package com.david.weather.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.utli.ProgressWebView;

public class TownshipWebView_ViewBinding implements Unbinder {
  private TownshipWebView target;

  @UiThread
  public TownshipWebView_ViewBinding(TownshipWebView target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownshipWebView target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
