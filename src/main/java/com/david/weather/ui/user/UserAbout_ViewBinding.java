/*
 * Connects UserAbout's annotated fields to views found under a root view and routes clicks on the
 * back view to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root. unbind undoes both steps, and a binding can be cleared only once.
 */
package com.david.weather.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.david.weather.utli.ProgressWebView;

public class UserAbout_ViewBinding implements Unbinder {
  private UserAbout target;

  /**
   * Holds the back view so unbind can still remove its click listener after the target's fields
   * are nulled.
   */
  private View view2131230736;

  @UiThread
  public UserAbout_ViewBinding(UserAbout target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAbout_ViewBinding(final UserAbout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists; the message names both the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230736 = view;
    // The debouncing listener keeps rapid repeated clicks from calling onViewClicked more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userToolbar = Utils.findRequiredViewAsType(source, R.id.user_toolbar, "field 'userToolbar'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAbout target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.userToolbar = null;
    target.mWebView = null;

    // The listener is held by the view itself, so it must be removed separately from the nulled
    // fields.
    view2131230736.setOnClickListener(null);
    view2131230736 = null;
  }
}
