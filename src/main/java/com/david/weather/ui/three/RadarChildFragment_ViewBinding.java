/*
 * Connects RadarChildFragment's annotated view fields to views in its inflated layout and releases
 * them again. The constructor looks up each of the nine ids in source and assigns the cast view to
 * the matching field. unbind clears target and then nulls every field, so the fragment keeps no
 * view references once its view is gone. A second unbind call throws IllegalStateException because
 * target is already null.
 */
package com.david.weather.ui.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.weight.round.RoundTextView;
import com.warkiz.widget.IndicatorSeekBar;

public class RadarChildFragment_ViewBinding implements Unbinder {
  private RadarChildFragment target;

  @UiThread
  public RadarChildFragment_ViewBinding(RadarChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than as a later null.
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.imgMap2 = Utils.findRequiredViewAsType(source, R.id.img_map2, "field 'imgMap2'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", CheckBox.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.ask = Utils.findRequiredViewAsType(source, R.id.ask, "field 'ask'", ImageView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.rtv_tab1, "field 'tab1'", RoundTextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.rtv_tab2, "field 'tab2'", RoundTextView.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicatorSeekBar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field cleared before the fields are nulled, so the check
    // below catches any repeated call.
    RadarChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMap = null;
    target.imgMap2 = null;
    target.imgPlay = null;
    target.seekBar = null;
    target.ask = null;
    target.tab1 = null;
    target.tab2 = null;
    target.indicatorSeekBar = null;
    target.swipeRefreshLayout = null;
  }
}
