/*
 * Binds SelectedFirstFragment's seven view fields to views found under a given root and clears
 * them again in unbind(). Construction must come first, and unbind() may run only once, because a
 * second call throws.
 */
package com.david.weather.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;

public class SelectedFirstFragment_ViewBinding implements Unbinder {
    private SelectedFirstFragment target;

    @UiThread
    public SelectedFirstFragment_ViewBinding(SelectedFirstFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field label if the id is missing from the root; the
        // typed lookups also fail when the view is of another class.
        target.mMainView = Utils.findRequiredView(source, R.id.selectedFirstLayout, "field 'mMainView'");
        target.mDesTv = Utils.findRequiredViewAsType(source, R.id.firstDesTv, "field 'mDesTv'", TextView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.firstDateTv, "field 'mDateTv'", TextView.class);
        target.mTempTv = Utils.findRequiredViewAsType(source, R.id.firstTempTv, "field 'mTempTv'", TextView.class);
        target.mWindTv = Utils.findRequiredViewAsType(source, R.id.firstWindTv, "field 'mWindTv'", TextView.class);
        target.mHumTv = Utils.findRequiredViewAsType(source, R.id.firstHumTv, "field 'mHumTv'", TextView.class);
        target.mRainTv = Utils.findRequiredViewAsType(source, R.id.firstRainTv, "field 'mRainTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectedFirstFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind() hit the exception above.
        this.target = null;

        target.mMainView = null;
        target.mDesTv = null;
        target.mDateTv = null;
        target.mTempTv = null;
        target.mWindTv = null;
        target.mHumTv = null;
        target.mRainTv = null;
    }
}
