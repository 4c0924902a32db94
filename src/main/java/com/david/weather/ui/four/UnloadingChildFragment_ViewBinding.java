/*
 * Binds UnloadingChildFragment's text view, map image, enlarge icon, swipe layout and four round
 * tabs from the inflated view. Each tab click goes through a debouncing listener to the fragment's
 * onClick. unbind sets every field to null and detaches the four click listeners, and it may run
 * only once.
 */
package com.david.weather.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.weight.round.RoundTextView;

public class UnloadingChildFragment_ViewBinding implements Unbinder {
  private UnloadingChildFragment target;

  /**
   * Each tab view is kept here only so unbind can remove its click listener later.
   */
  private View rtvTab1ClickView;

  private View rtvTab2ClickView;

  private View rtvTab3ClickView;

  private View rtvTab4ClickView;

  @UiThread
  public UnloadingChildFragment_ViewBinding(final UnloadingChildFragment target, View source) {
    this.target = target;

    // The quoted description appears in the error thrown when the id is missing or the view has
    // the wrong type.
    target.tvDataUpdate = Utils.findRequiredViewAsType(source, R.id.tv_data_update, "field 'tvDataUpdate'", TextView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.goBig = Utils.findRequiredViewAsType(source, R.id.go_big, "field 'goBig'", ImageView.class);
    // Each tab is found once, cast into its field, kept for unbind, and given a listener that
    // forwards to target.onClick.
    View view;
    view = Utils.findRequiredView(source, R.id.rtv_tab1, "field 'rtvTab1' and method 'onClick'");
    target.rtvTab1 = Utils.castView(view, R.id.rtv_tab1, "field 'rtvTab1'", RoundTextView.class);
    rtvTab1ClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_tab2, "field 'rtvTab2' and method 'onClick'");
    target.rtvTab2 = Utils.castView(view, R.id.rtv_tab2, "field 'rtvTab2'", RoundTextView.class);
    rtvTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_tab3, "field 'rtvTab3' and method 'onClick'");
    target.rtvTab3 = Utils.castView(view, R.id.rtv_tab3, "field 'rtvTab3'", RoundTextView.class);
    rtvTab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_tab4, "field 'rtvTab4' and method 'onClick'");
    target.rtvTab4 = Utils.castView(view, R.id.rtv_tab4, "field 'rtvTab4'", RoundTextView.class);
    rtvTab4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnloadingChildFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that touches these fields after unbind gets null.
    target.tvDataUpdate = null;
    target.imgMap = null;
    target.refreshLayout = null;
    target.goBig = null;
    target.rtvTab1 = null;
    target.rtvTab2 = null;
    target.rtvTab3 = null;
    target.rtvTab4 = null;

    // Removing the listeners stops the views from holding on to the fragment through the anonymous
    // classes.
    rtvTab1ClickView.setOnClickListener(null);
    rtvTab1ClickView = null;
    rtvTab2ClickView.setOnClickListener(null);
    rtvTab2ClickView = null;
    rtvTab3ClickView.setOnClickListener(null);
    rtvTab3ClickView = null;
    rtvTab4ClickView.setOnClickListener(null);
    rtvTab4ClickView = null;
  }
}
