/*
 * Binds ElementChildFragment's annotated fields to the views with matching ids in the source view,
 * and wires the two arrow views to onViewClicked. Each lookup requires the view to exist and to
 * have the expected type; otherwise binding fails with an exception that names the field. unbind
 * clears every bound field and both click listeners, and a second call throws because target is
 * already null.
 */
package com.david.weather.ui.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.warkiz.widget.IndicatorSeekBar;

public class ElementChildFragment_ViewBinding implements Unbinder {
  private com.david.weather.ui.three.ElementChildFragment target;

  /**
   * Kept so that unbind can remove the click listener from the left arrow view.
   */
  private View view2131296459;

  /**
   * Kept so that unbind can remove the click listener from the right arrow view.
   */
  private View view2131296465;

  @UiThread
  public ElementChildFragment_ViewBinding(final com.david.weather.ui.three.ElementChildFragment target,
      View source) {
    this.target = target;

    View view;
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.imgMap2 = Utils.findRequiredViewAsType(source, R.id.img_map2, "field 'imgMap2'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", CheckBox.class);
    target.goBig = Utils.findRequiredViewAsType(source, R.id.go_big, "field 'goBig'", ImageView.class);
    target.goScale = Utils.findRequiredViewAsType(source, R.id.go_scale, "field 'goScale'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicatorSeekBar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.tvDataUpdate = Utils.findRequiredViewAsType(source, R.id.tv_data_update, "field 'tvDataUpdate'", TextView.class);
    target.allSite = Utils.findRequiredViewAsType(source, R.id.all_site, "field 'allSite'", TextView.class);
    target.siteNum = Utils.findRequiredViewAsType(source, R.id.site_num, "field 'siteNum'", TextView.class);
    target.averPrecipitation = Utils.findRequiredViewAsType(source, R.id.aver_precipitation, "field 'averPrecipitation'", TextView.class);
    target.maxPrecipitation = Utils.findRequiredViewAsType(source, R.id.max_precipitation, "field 'maxPrecipitation'", TextView.class);
    target.maxSite = Utils.findRequiredViewAsType(source, R.id.max_site, "field 'maxSite'", TextView.class);
    target.time_rang = Utils.findRequiredViewAsType(source, R.id.time_rang, "field 'time_rang'", TextView.class);
    target.precipitationHour = Utils.findRequiredViewAsType(source, R.id.precipitation_hour, "field 'precipitationHour'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'linearLayout'", LinearLayout.class);
    // The left arrow is both a field and a click target, so it is found once, cast for the field,
    // and given a debounced listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the left arrow; onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the method detect a repeated call
    // and still clear the fragment's fields.
    com.david.weather.ui.three.ElementChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMap = null;
    target.imgMap2 = null;
    target.imgPlay = null;
    target.goBig = null;
    target.goScale = null;
    target.seekBar = null;
    target.indicatorSeekBar = null;
    target.tvDataUpdate = null;
    target.allSite = null;
    target.siteNum = null;
    target.averPrecipitation = null;
    target.maxPrecipitation = null;
    target.maxSite = null;
    target.time_rang = null;
    target.precipitationHour = null;
    target.tvSite = null;
    target.tvTime = null;
    target.linearLayout = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to target, so the arrow views stop calling
    // into the fragment.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
