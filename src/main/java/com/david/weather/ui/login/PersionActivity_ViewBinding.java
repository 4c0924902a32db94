/*
 * Wires the personal page: finds its back button and four text views, and gives the back button,
 * update row, about row and logout button each a debouncing listener that calls onViewClicked. The
 * clicked views are kept in fields so unbind() can detach their listeners after nulling the
 * activity's fields.
 */
package com.david.weather.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

/**
 * Binds the personal page's texts and routes its four click targets to onViewClicked. unbind()
 * may run only once.
 */
public class PersionActivity_ViewBinding implements Unbinder {
  private PersionActivity target;

  /**
   * Kept only so unbind() can reach this view; it holds the back button.
   */
  private View view2131230736;

  private View view2131296513;

  private View view2131296511;

  private View view2131230790;

  @UiThread
  public PersionActivity_ViewBinding(PersionActivity target) {
    // The lookups search the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersionActivity_ViewBinding(final PersionActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so it is found as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230736 = view;
    // The debouncing listener filters rapid repeat clicks before handing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // These three views need only a click listener, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view2131230790 = view;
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
    PersionActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields go back to null.
    target.back = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvVersion = null;

    // Clearing the listeners drops the views' references to the activity.
    view2131230736.setOnClickListener(null);
    view2131230736 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
