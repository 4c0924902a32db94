/*
 * Binds the PDF activity's pdfView and back fields to views in its window, and sets them back to
 * null in unbind().
 */
package com.david.weather.ui.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.david.weather.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds the PDF view and the back button. The arrows and the progress bar are looked up by the
 * activity itself.
 */
public class PDFDatabaseActivity_ViewBinding implements Unbinder {
  private PDFDatabaseActivity target;

  @UiThread
  public PDFDatabaseActivity_ViewBinding(PDFDatabaseActivity target) {
    // Searching the decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFDatabaseActivity_ViewBinding(PDFDatabaseActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or wrong type throws during binding.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFDatabaseActivity target = this.target;
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity must not use these fields.
    target.pdfView = null;
    target.back = null;
  }
}
