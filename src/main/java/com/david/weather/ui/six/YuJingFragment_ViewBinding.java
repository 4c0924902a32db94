/*
 * Binds YuJingFragment's six views: it finds each one in source by id and assigns it to the
 * matching field of the fragment. The back and personal image views also get click listeners that
 * call onViewClicked. Those two views are kept in fields so that unbind can detach their listeners
 * after clearing every bound field. Calling unbind a second time throws.
 */
package com.david.weather.ui.six;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

public class YuJingFragment_ViewBinding implements Unbinder {
    private YuJingFragment target;

    /**
     * Holds the back image view so unbind can remove its click listener.
     */
    private View view7f0900c8;
    private View view7f0900cf;

    @UiThread
    public YuJingFragment_ViewBinding(final YuJingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails immediately if the id is missing from source or the view
        // has a different type.
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.img_back, "field 'backIv'", ImageView.class);
        view7f0900c8 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. Both image views
        // route to the same onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_personal, "field 'personalIv' and method 'onViewClicked'");
        target.personalIv = Utils.castView(view, R.id.img_personal, "field 'personalIv'", ImageView.class);
        view7f0900cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YuJingFragment target = this.target;
        // Guards against a second unbind. target is cleared before the fields, so a repeated call
        // always hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTab1 = null;
        target.tvTab2 = null;
        target.viewPager = null;
        target.backIv = null;
        target.personalIv = null;
        target.titleTv = null;

        // Removing the listeners stops the views from holding a reference to the fragment after
        // unbinding.
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
    }
}
