/*
 * Binds RefinementChildFragment's webview field to the ProgressWebView with id webview in the
 * source layout, and throws if it is absent or of another type. unbind clears that field, after
 * which the fragment's refresh handler skips the reload; a second unbind throws.
 */
package com.david.weather.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.utli.ProgressWebView;

public class RefinementChildFragment_ViewBinding implements Unbinder {
    private RefinementChildFragment target;

    @UiThread
    public RefinementChildFragment_ViewBinding(RefinementChildFragment target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefinementChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
