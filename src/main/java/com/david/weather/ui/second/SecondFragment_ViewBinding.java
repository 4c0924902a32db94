/*
 * Connects SecondFragment's annotated fields to views in the inflated layout and routes clicks on
 * four of them to its onViewClicked. The constructor looks up each id in source, checks its type
 * and assigns the field, and for each clickable id also keeps the view and attaches a listener.
 * unbind reverses this: it clears every field, removes the listeners and drops the target, and a
 * second call throws.
 */
package com.david.weather.ui.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SecondFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is null once unbind has run.
   */
  private SecondFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View imgPersonalClick;
  private View imgSelectAreaClick;
  private View indicatorMenuLayoutClick;
  private View menuManageTvClick;

  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout mismatch shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator'", MagicIndicator.class);
    View view;
    // The lookup message names both the field and the method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.img_personal, "field 'imgPersonal' and method 'onViewClicked'");
    target.imgPersonal = Utils.castView(view, R.id.img_personal, "field 'imgPersonal'", ImageView.class);
    imgPersonalClick = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_area, "field 'imgSelectArea' and method 'onViewClicked'");
    target.imgSelectArea = Utils.castView(view, R.id.img_select_area, "field 'imgSelectArea'", ImageView.class);
    imgSelectAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indicatorMenuLayout, "field 'indicatorMenuLayout' and method 'onViewClicked'");
    // indicatorMenuLayout is declared as a plain View, so no cast is needed.
    target.indicatorMenuLayout = view;
    indicatorMenuLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.menuIv = Utils.findRequiredViewAsType(source, R.id.menuIv, "field 'menuIv'", ImageView.class);
    target.menuContentLayout = Utils.findRequiredView(source, R.id.menuContentLayout, "field 'menuContentLayout'");
    view = Utils.findRequiredView(source, R.id.menuManageTv, "field 'menuManageTv' and method 'onViewClicked'");
    target.menuManageTv = Utils.castView(view, R.id.menuManageTv, "field 'menuManageTv'", TextView.class);
    menuManageTvClick = view;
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
    SecondFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.imgPersonal = null;
    target.imgSelectArea = null;
    target.indicatorMenuLayout = null;
    target.menuRecyclerView = null;
    target.menuIv = null;
    target.menuContentLayout = null;
    target.menuManageTv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment.
    imgPersonalClick.setOnClickListener(null);
    imgPersonalClick = null;
    imgSelectAreaClick.setOnClickListener(null);
    imgSelectAreaClick = null;
    indicatorMenuLayoutClick.setOnClickListener(null);
    indicatorMenuLayoutClick = null;
    menuManageTvClick.setOnClickListener(null);
    menuManageTvClick = null;
  }
}
