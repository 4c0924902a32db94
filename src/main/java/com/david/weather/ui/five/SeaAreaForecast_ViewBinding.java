package com.david.weather.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.utli.ProgressWebView;

/**
 * Connects a SeaAreaForecast to its inflated layout. The constructor stores the ProgressWebView
 * with id webview in the fragment's field, and unbind releases it. Unbinding clears target first,
 * so a second call throws.
 */
public class SeaAreaForecast_ViewBinding implements Unbinder {
    private SeaAreaForecast target;

    @UiThread
    public SeaAreaForecast_ViewBinding(SeaAreaForecast target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a ProgressWebView.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeaAreaForecast target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
