/*
 * Binds the fragment's web view from its inflated layout and clears it again. The constructor
 * stores the ProgressWebView found under R.id.webview on the fragment, and unbind, allowed once
 * per binding, sets it back to null.
 */
package com.david.weather.ui.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.utli.ProgressWebView;

public class DecisionWebFragment_ViewBinding implements Unbinder {
  private DecisionWebFragment target;

  @UiThread
  public DecisionWebFragment_ViewBinding(DecisionWebFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.webview or it is not a ProgressWebView; the quoted field
    // name goes into that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecisionWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the field null, DecisionWebFragment.refreshEvent skips its reload after the view is
    // gone.
    target.webview = null;
  }
}
