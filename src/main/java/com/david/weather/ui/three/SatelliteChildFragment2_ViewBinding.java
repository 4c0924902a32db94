/*
 * Butter Knife binding for SatelliteChildFragment2. The constructor finds each required view in
 * the inflated layout by id, casts it to the field's type and assigns it to the fragment. unbind()
 * clears those fields and the target, so the fragment no longer holds the views after teardown. A
 * second unbind() throws instead of silently doing nothing.
 */
package com.david.weather.ui.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.warkiz.widget.IndicatorSeekBar;

public class SatelliteChildFragment2_ViewBinding implements Unbinder {
  private SatelliteChildFragment2 target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has the wrong type. The quoted
   * field name is used in that error message.
   */
  @UiThread
  public SatelliteChildFragment2_ViewBinding(SatelliteChildFragment2 target, View source) {
    this.target = target;

    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.imgMap2 = Utils.findRequiredViewAsType(source, R.id.img_map2, "field 'imgMap2'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", CheckBox.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.mUpdateDateTv = Utils.findRequiredViewAsType(source, R.id.tv_data_update, "field 'mUpdateDateTv'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicatorSeekBar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SatelliteChildFragment2 target = this.target;
    // A null target means unbind() already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.imgMap = null;
    target.imgMap2 = null;
    target.imgPlay = null;
    target.seekBar = null;
    target.mUpdateDateTv = null;
    target.mTime = null;
    target.indicatorSeekBar = null;
  }
}
