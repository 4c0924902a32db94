package com.evverio.component.view.photoview;

import android.widget.ImageView;

/**
 * Unlike OnViewTapListener, only taps that land on the photo itself are reported here; taps on
 * whitespace are dropped.
 */
public interface OnPhotoTapListener {
    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' around the photo will be
     * ignored.
     * x,y is <b>percentage</b>, <b>not absolute distance</b>
     *
     * @param imageView - The ImageView that was tapped.
     * @param x         - Where the user tapped the photo on the X-axis.
     * @param y         - Where the user tapped the photo on the Y-axis.
     */
    void onPhotoTap(ImageView imageView, float x, float y);
}
