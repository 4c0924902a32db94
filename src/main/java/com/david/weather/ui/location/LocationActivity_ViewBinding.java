/*
 * Wires the location screen's views and click handlers to a LocationActivity and later undoes that
 * wiring. Construction looks up each required view by id under a root view and assigns it to the
 * matching activity field. It also hooks the clicks of three views to the activity's single
 * onClick. unbind() then clears all of it, so the two steps must run in that order, once each, on
 * the UI thread.
 */
package com.david.weather.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.david.weather.R;
import com.david.weather.weight.NoScrollViewPager;
import com.david.weather.weight.nicespinner.NiceSpinner;
import com.david.weather.weight.round.RoundTextView;
import com.david.weather.weight.weatherview.ArrowLineView;

public class LocationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); null here means the bindings are already
     * cleared.
     */
    private LocationActivity target;

    /**
     * The three clickable views are kept so unbind() can detach their listeners.
     */
    private View view7f09019b;

    private View view7f0900c8;

    private View view7f090106;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; any required view that is not found makes the lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only labels the field in the error raised when the view is missing or of
        // another type.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
        target.mCurrentDesTv = Utils.findRequiredViewAsType(source, R.id.currentDesTv, "field 'mCurrentDesTv'", TextView.class);
        target.mCurrentDateTv = Utils.findRequiredViewAsType(source, R.id.currentDateTv, "field 'mCurrentDateTv'", TextView.class);
        target.mCurrentRv = Utils.findRequiredViewAsType(source, R.id.currentLocationRv, "field 'mCurrentRv'", RecyclerView.class);
        target.mCurrentArrowView = Utils.findRequiredViewAsType(source, R.id.currentArrowView, "field 'mCurrentArrowView'", ArrowLineView.class);
        target.mCurrentView = Utils.findRequiredView(source, R.id.currentView, "field 'mCurrentView'");
        target.mSelectedView = Utils.findRequiredView(source, R.id.selectedView, "field 'mSelectedView'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.selectedViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mTab1 = Utils.findRequiredViewAsType(source, R.id.rtv_tab1, "field 'mTab1'", RoundTextView.class);
        target.mTab2 = Utils.findRequiredViewAsType(source, R.id.rtv_tab2, "field 'mTab2'", RoundTextView.class);
        target.mNiceSpinner = Utils.findRequiredViewAsType(source, R.id.locationNiceSpinner, "field 'mNiceSpinner'", NiceSpinner.class);
        // All three clickable views forward to the same target.onClick, which has to tell them
        // apart by the clicked view, for example by its id.
        view = Utils.findRequiredView(source, R.id.selectedCancelIv, "method 'onClick'");
        view7f09019b = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f0900c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.locationIv, "method 'onClick'");
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LocationActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the view tree.
        target.mMapView = null;
        target.mTimeTv = null;
        target.mCurrentDesTv = null;
        target.mCurrentDateTv = null;
        target.mCurrentRv = null;
        target.mCurrentArrowView = null;
        target.mCurrentView = null;
        target.mSelectedView = null;
        target.mViewPager = null;
        target.mTab1 = null;
        target.mTab2 = null;
        target.mNiceSpinner = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener.
        view7f09019b.setOnClickListener(null);
        view7f09019b = null;
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
    }
}
