/*
 * Binds GridTabFragment's two time labels and its SmartTable to views found by id in the source
 * layout, and throws if any is missing or of another type. unbind nulls those fields and the
 * stored target, and it throws if called again.
 */
package com.david.weather.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.david.weather.R;

public class GridTabFragment_ViewBinding implements Unbinder {
    private GridTabFragment target;

    @UiThread
    public GridTabFragment_ViewBinding(GridTabFragment target, View source) {
        this.target = target;

        target.tvDataUpdate = Utils.findRequiredViewAsType(source, R.id.tv_data_update, "field 'tvDataUpdate'", TextView.class);
        target.tvDataUpdate2 = Utils.findRequiredViewAsType(source, R.id.tv_data_update2, "field 'tvDataUpdate2'", TextView.class);
        target.smartTable = Utils.findRequiredViewAsType(source, R.id.smartTable, "field 'smartTable'", SmartTable.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridTabFragment target = this.target;
        // The first unbind sets target to null, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDataUpdate = null;
        target.tvDataUpdate2 = null;
        target.smartTable = null;
    }
}
