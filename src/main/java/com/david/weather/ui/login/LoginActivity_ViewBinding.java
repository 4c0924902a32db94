/*
 * Connects LoginActivity's four annotated view fields to the inflated layout and sends clicks on
 * the check box and the login button to onViewClicked. Both constructors do the binding; unbind
 * reverses it and may run only once per binding.
 */
package com.david.weather.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginCheckView;
  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.login_check, "field 'loginCheck' and method 'onViewClicked'");
    target.loginCheck = Utils.castView(view, R.id.login_check, "field 'loginCheck'", CheckBox.class);
    // Kept so unbind can detach the listener later.
    loginCheckView = view;
    // The debouncing listener swallows rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginMobile = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'loginMobile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginEdittextMobile = Utils.findRequiredViewAsType(source, R.id.login_edittext_mobile, "field 'loginEdittextMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared below, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginCheck = null;
    target.loginMobile = null;
    target.loginButton = null;
    target.loginEdittextMobile = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    loginCheckView.setOnClickListener(null);
    loginCheckView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
