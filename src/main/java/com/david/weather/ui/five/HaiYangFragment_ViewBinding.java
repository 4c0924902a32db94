/*
 * Binds HaiYangFragment's title, pager, indicator and personal icon by id, and throws if a
 * required view is missing or of the wrong type. The icon also gets a DebouncingOnClickListener
 * that forwards clicks to target.onViewClicked. The icon is kept in imgPersonalView so that unbind
 * can remove that listener. unbind nulls the fragment's fields and throws if called a second time.
 */
package com.david.weather.ui.five;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HaiYangFragment_ViewBinding implements Unbinder {
  private HaiYangFragment target;

  private View imgPersonalView;

  @UiThread
  public HaiYangFragment_ViewBinding(final HaiYangFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator'", MagicIndicator.class);
    // The message names both the field and the click method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.img_personal, "field 'imgPersonal' and method 'onViewClicked'");
    target.imgPersonal = Utils.castView(view, R.id.img_personal, "field 'imgPersonal'", ImageView.class);
    imgPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HaiYangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.imgPersonal = null;

    // Removing the listener drops the icon's reference to the anonymous listener, which holds the
    // fragment.
    imgPersonalView.setOnClickListener(null);
    imgPersonalView = null;
  }
}
