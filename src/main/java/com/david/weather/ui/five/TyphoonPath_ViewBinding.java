package com.david.weather.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.utli.ProgressWebView;

/**
 * Connects a TyphoonPath to its layout. The constructor puts the ProgressWebView with id webview
 * into the fragment's field, and unbind nulls it again. Clearing target first makes a second
 * unbind throw.
 */
public class TyphoonPath_ViewBinding implements Unbinder {
    private TyphoonPath target;

    @UiThread
    public TyphoonPath_ViewBinding(TyphoonPath target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a ProgressWebView.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TyphoonPath target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
