/*
 * Butter Knife binding for SatelliteChildFragment. It fills the same map, play and seek-bar fields
 * as the SatelliteChildFragment2 binding. It also binds an ImageView named ask, two RoundTextView
 * tabs and a SwipeRefreshLayout. unbind() nulls every one of those fields and detaches the target.
 * It throws if called twice, which stops a stale binding from clearing fields a second time.
 */
package com.david.weather.ui.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.weight.round.RoundTextView;
import com.warkiz.widget.IndicatorSeekBar;

public class SatelliteChildFragment_ViewBinding implements Unbinder {
  private SatelliteChildFragment target;

  /**
   * Each lookup must succeed with a matching type. A layout without one of these ids fails here,
   * when the view is created, rather than later with a null field.
   */
  @UiThread
  public SatelliteChildFragment_ViewBinding(SatelliteChildFragment target, View source) {
    this.target = target;

    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.imgMap2 = Utils.findRequiredViewAsType(source, R.id.img_map2, "field 'imgMap2'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", CheckBox.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.ask = Utils.findRequiredViewAsType(source, R.id.ask, "field 'ask'", ImageView.class);
    // The two tab fields come from ids prefixed rtv_ and are typed as RoundTextView, the app's own
    // widget.
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.rtv_tab1, "field 'tab1'", RoundTextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.rtv_tab2, "field 'tab2'", RoundTextView.class);
    target.mUpdateDateTv = Utils.findRequiredViewAsType(source, R.id.tv_data_update, "field 'mUpdateDateTv'", TextView.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicatorSeekBar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    // The refresh layout is looked up by the id refreshLayout, which differs from the field name.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SatelliteChildFragment target = this.target;
    // This guard makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order.
    target.imgMap = null;
    target.imgMap2 = null;
    target.imgPlay = null;
    target.seekBar = null;
    target.ask = null;
    target.tab1 = null;
    target.tab2 = null;
    target.mUpdateDateTv = null;
    target.indicatorSeekBar = null;
    target.swipeRefreshLayout = null;
  }
}
