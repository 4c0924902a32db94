/*
 * Connects a HomeTabFragment to the views of an inflated layout using ButterKnife. The constructor
 * looks up each bound view by resource id and stores it into the fragment's fields. It also
 * attaches debounced click listeners to three views, all routed to the fragment's onViewClicked.
 * unbind reverses this: it nulls every field the constructor set and detaches the three listeners.
 * It may be called only once per binding, and only after the constructor, since it dereferences
 * the stored listener views.
 */
package com.david.weather.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.utli.CustomViewPager;
import com.david.weather.weight.round.RoundLinearLayout;
import com.david.weather.weight.round.RoundTextView;
import com.evverio.component.status.StatusView;

import com.david.weather.weight.nicespinner.NiceSpinner;

public class HomeTabFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is non-null from construction until unbind, and its null value
     * is what makes a second unbind call fail.
     */
    private HomeTabFragment target;

    /**
     * The img_warn view, kept only so unbind can remove the click listener set on it.
     */
    private View view2131296467;

    /**
     * The img_personal view, kept only so unbind can remove its click listener.
     */
    private View view2131296463;

    /**
     * The tv_location view, kept only so unbind can remove its click listener.
     */
    private View view2131296775;

    @UiThread
    public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
        this.target = target;

        // Reused for the three clickable views, each of which is saved into its own field before
        // this variable is overwritten.
        View view;
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
        target.rtvTab1 = Utils.findRequiredViewAsType(source, R.id.rtv_tab1, "field 'rtvTab1'", RoundTextView.class);
        target.rtvTab2 = Utils.findRequiredViewAsType(source, R.id.rtv_tab2, "field 'rtvTab2'", RoundTextView.class);
        target.rtvTab3 = Utils.findRequiredViewAsType(source, R.id.rtv_tab3, "field 'rtvTab3'", RoundTextView.class);
        target.rtvTab4 = Utils.findRequiredViewAsType(source, R.id.rtv_tab4, "field 'rtvTab4'", RoundTextView.class);
        target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", RoundLinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rtvTab21 = Utils.findRequiredViewAsType(source, R.id.rtv_tab21, "field 'rtvTab21'", RoundTextView.class);
        target.rtvTab22 = Utils.findRequiredViewAsType(source, R.id.rtv_tab22, "field 'rtvTab22'", RoundTextView.class);
        target.rtvTab23 = Utils.findRequiredViewAsType(source, R.id.rtv_tab23, "field 'rtvTab23'", RoundTextView.class);
        target.rllTab2 = Utils.findRequiredViewAsType(source, R.id.rll_tab2, "field 'rllTab2'", RoundLinearLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", CustomViewPager.class);
        target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
        // img_warn is both a field and a click target, so it is fetched once as a plain View, then
        // cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.img_warn, "field 'imgWarn' and method 'onViewClicked'");
        target.imgWarn = Utils.castView(view, R.id.img_warn, "field 'imgWarn'", ImageView.class);
        view2131296467 = view;
        // DebouncingOnClickListener drops rapid repeat taps, and doClick forwards the clicked view
        // so one fragment method can serve all three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRainTime = Utils.findRequiredViewAsType(source, R.id.tv_rain_time, "field 'tvRainTime'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
        target.imgWeather = Utils.findRequiredViewAsType(source, R.id.img_weather, "field 'imgWeather'", ImageView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'tvTempUnit'", TextView.class);
        target.tvRainName = Utils.findRequiredViewAsType(source, R.id.tv_rain_name, "field 'tvRainName'", TextView.class);
        target.tvAirName = Utils.findRequiredViewAsType(source, R.id.tv_air_name, "field 'tvAirName'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvPrecipitation = Utils.findRequiredViewAsType(source, R.id.tv_precipitation, "field 'tvPrecipitation'", TextView.class);
        target.tvRainUnit = Utils.findRequiredViewAsType(source, R.id.tv_rain_unit, "field 'tvRainUnit'", TextView.class);
        target.tvAir = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tvAir'", TextView.class);
        target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
        target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
        target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'tvWindSpeed'", TextView.class);
        target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        // img_personal has no field on the fragment; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.img_personal, "method 'onViewClicked'");
        view2131296463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_location is likewise bound for clicks only, to the same onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClicked'");
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be cleared before the fragment's fields are nulled.
        HomeTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the check above and throws instead of
        // running the clearing steps again.
        this.target = null;

        // Nulling each bound field means the fragment no longer holds references to the views of
        // the layout it was bound to.
        target.imgHeader = null;
        target.rtvTab1 = null;
        target.rtvTab2 = null;
        target.rtvTab3 = null;
        target.rtvTab4 = null;
        target.tvTab = null;
        target.viewPager = null;
        target.rtvTab21 = null;
        target.rtvTab22 = null;
        target.rtvTab23 = null;
        target.rllTab2 = null;
        target.viewPager2 = null;
        target.niceSpinner = null;
        target.imgWarn = null;
        target.tvRainTime = null;
        target.refreshLayout = null;
        target.statusView = null;
        target.imgWeather = null;
        target.tvTemp = null;
        target.tvTempUnit = null;
        target.tvRainName = null;
        target.tvAirName = null;
        target.tvWeather = null;
        target.tvPrecipitation = null;
        target.tvRainUnit = null;
        target.tvAir = null;
        target.tvHumidity = null;
        target.tvWind = null;
        target.tvWindSpeed = null;
        target.tvUpdate = null;
        target.scroll = null;

        // Each listener captures the fragment, so it is detached before the view reference is
        // dropped; otherwise a view that outlives the binding would keep calling onViewClicked.
        view2131296467.setOnClickListener(null);
        view2131296467 = null;
        view2131296463.setOnClickListener(null);
        view2131296463 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
    }
}
