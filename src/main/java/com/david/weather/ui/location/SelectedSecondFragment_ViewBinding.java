/*
 * Binds SelectedSecondFragment's heading, date and list views under a given root and clears them
 * in unbind(), which throws if it is called a second time.
 */
package com.david.weather.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;

public class SelectedSecondFragment_ViewBinding implements Unbinder {
    private SelectedSecondFragment target;

    @UiThread
    public SelectedSecondFragment_ViewBinding(SelectedSecondFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted label when the id is absent or the view is not of the
        // given class.
        target.mDesTv = Utils.findRequiredViewAsType(source, R.id.secondDesTv, "field 'mDesTv'", TextView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.secondDateTv, "field 'mDateTv'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.secondLocationRv, "field 'mRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectedSecondFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to its view tree.
        target.mDesTv = null;
        target.mDateTv = null;
        target.mRv = null;
    }
}
