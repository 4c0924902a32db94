/*
 * Connects WindFragment's web view field to the view with id webview in the inflated layout, and
 * unbind clears it again. A second unbind throws, because the first one nulls the target
 * reference.
 */
package com.david.weather.ui.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.utli.ProgressWebView;

public class WindFragment_ViewBinding  implements Unbinder {
  private WindFragment target;

  @UiThread
  public WindFragment_ViewBinding(WindFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
