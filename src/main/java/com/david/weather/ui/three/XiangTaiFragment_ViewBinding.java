/*
 * Connects ten view fields of XiangTaiFragment to views found by id in the inflated layout,
 * looking each one up as required and casting it to the field's type. Butter Knife's
 * findRequiredViewAsType throws when an id is missing, and its message names the field. unbind
 * nulls the target first, so a second call throws instead of touching the fragment again.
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

public class XiangTaiFragment_ViewBinding implements Unbinder {
  private XiangTaiFragment target;

  /**
   * Marked for the UI thread. It assigns the fields directly, so those fields cannot be private in
   * the fragment.
   */
  @UiThread
  public XiangTaiFragment_ViewBinding(XiangTaiFragment target, View source) {
    this.target = target;

    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.imgMap2 = Utils.findRequiredViewAsType(source, R.id.img_map2, "field 'imgMap2'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", CheckBox.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.ask = Utils.findRequiredViewAsType(source, R.id.ask, "field 'ask'", ImageView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.rtv_tab1, "field 'tab1'", RoundTextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.rtv_tab2, "field 'tab2'", RoundTextView.class);
    target.mUpdateDateTv = Utils.findRequiredViewAsType(source, R.id.tv_data_update, "field 'mUpdateDateTv'", TextView.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicatorSeekBar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiangTaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the fragment holds none of these views after unbinding, and
    // later callbacks must check for null.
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
