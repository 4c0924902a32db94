/*
 * Connects GirdImageFragment's annotated fields to views found by id in the source layout, and
 * wires both arrow views to its onViewClicked. Each arrow is looked up once, cast to ImageView for
 * its field, and kept in its own field so that unbind can detach its listener later. unbind clears
 * every field and listener, and it throws if called a second time.
 */
package com.david.weather.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

public class GirdImageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a non-null value means the bindings are still live.
     */
    private GirdImageFragment target;

    /**
     * The left arrow view, kept only so that unbind can clear its listener.
     */
    private View view2131296459;

    /**
     * The right arrow view, kept for the same reason.
     */
    private View view2131296465;

    @UiThread
    public GirdImageFragment_ViewBinding(final GirdImageFragment target, View source) {
        this.target = target;

        View view;
        target.tvDataUpdate = Utils.findRequiredViewAsType(source, R.id.tv_data_update, "field 'tvDataUpdate'", TextView.class);
        target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
        target.imgMap2 = Utils.findRequiredViewAsType(source, R.id.img_map2, "field 'imgMap2'", ImageView.class);
        // The arrow is found as a plain View first, so one reference serves both the field cast
        // and the listener. The description names both uses for the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        view2131296459 = view;
        // Both arrows get the same kind of debounced listener that forwards to onViewClicked,
        // which tells the arrows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
        view2131296465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GirdImageFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDataUpdate = null;
        target.imgMap = null;
        target.imgMap2 = null;
        target.imgLeft = null;
        target.imgRight = null;

        // Detaching the listeners releases their references to the fragment.
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131296465.setOnClickListener(null);
        view2131296465 = null;
    }
}
