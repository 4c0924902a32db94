/*
 * Binds FourFragment's four tab TextViews and its ViewPager to views found by id in the source
 * layout. It also sends clicks on the img_personal view to the fragment's onViewClicked. The
 * constructor fills the fields and installs the listener, and unbind undoes both; a binding can be
 * unbound only once.
 */
package com.david.weather.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

public class FourFragment_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the fragment's fields. unbind sets it to null, which marks the
     * binding as cleared.
     */
    private FourFragment target;

    /**
     * Kept only so that unbind can detach the click listener from this view.
     */
    private View view2131296463;

    @UiThread
    public FourFragment_ViewBinding(final FourFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType lookup throws if the id is missing from source or the view
        // is not of the given class, so a layout mismatch fails here.
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_personal, "method 'onViewClicked'");
        view2131296463 = view;
        // The debouncing listener drops rapid repeat clicks before it forwards the click to
        // onViewClicked.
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
        FourFragment target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTab1 = null;
        target.tvTab2 = null;
        target.tvTab4 = null;
        target.viewPager = null;
        target.tvTab3 = null;

        // Removing the listener drops the view's reference, through the anonymous listener, to the
        // fragment.
        view2131296463.setOnClickListener(null);
        view2131296463 = null;
    }
}
