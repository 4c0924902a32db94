/*
 * ButterKnife binding for MainActivity. The constructor finds the title TextView in the given
 * root, which defaults to the window's decor view, and assigns it to the activity's field.
 * findRequiredViewAsType throws if the layout has no R.id.title or that view is not a TextView.
 * unbind nulls the field again.
 */
package com.david.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;

/**
 * Binds the activity's title view. unbind() may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
