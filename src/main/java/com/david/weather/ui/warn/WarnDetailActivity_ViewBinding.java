/*
 * Binds WarnDetailActivity's image, title, time and content views from a root view, and routes
 * clicks on img_back to onViewClicked. The one-argument constructor uses the window's decor view
 * as the root. unbind nulls all four fields and detaches the click listener, and it may run only
 * once per binding.
 */
package com.david.weather.ui.warn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

public class WarnDetailActivity_ViewBinding implements Unbinder {
  private WarnDetailActivity target;

  /**
   * Holds the back view for unbind, because no target field refers to it.
   */
  private View view2131230913;

  @UiThread
  public WarnDetailActivity_ViewBinding(WarnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnDetailActivity_ViewBinding(final WarnDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, naming the field in
    // the message.
    target.imgWarn = Utils.findRequiredViewAsType(source, R.id.img_warn, "field 'imgWarn'", ImageView.class);
    target.tvWarnTitle = Utils.findRequiredViewAsType(source, R.id.tv_warn_title, "field 'tvWarnTitle'", TextView.class);
    target.tvWarnTime = Utils.findRequiredViewAsType(source, R.id.tv_warn_time, "field 'tvWarnTime'", TextView.class);
    target.tvWarnContent = Utils.findRequiredViewAsType(source, R.id.tv_warn_content, "field 'tvWarnContent'", TextView.class);
    // The back view is bound only for its click, so it gets no field on the target.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnDetailActivity target = this.target;
    // A second unbind throws here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWarn = null;
    target.tvWarnTitle = null;
    target.tvWarnTime = null;
    target.tvWarnContent = null;

    // The listener lives on the view, so it is removed here in addition to nulling the target's
    // fields.
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}
