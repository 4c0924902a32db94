/*
 * ButterKnife binding for PhotoBrowseActivity. It fills imgPhoto and attaches a debouncing click
 * listener to the save button, which calls onViewClicked. It keeps a reference to that button so
 * unbind can detach the listener.
 */
package com.david.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.david.weather.R;

/**
 * Binds the photo view and routes taps on the save button to onViewClicked. unbind() may run only
 * once.
 */
public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  private PhotoBrowseActivity target;

  /**
   * Held only so that unbind can remove the save button's click listener.
   */
  private View view2131230791;

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBrowseActivity_ViewBinding(final PhotoBrowseActivity target, View source) {
    this.target = target;

    View view;
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131230791 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has finished posting,
    // so a double tap does not start two saves.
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
    PhotoBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;

    // Detaching the listener releases its reference to the activity; this is why the button is
    // kept in a field.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
