package com.evverio.component.view.photoview;

import android.view.View;

/**
 * Unlike OnPhotoTapListener, this fires for taps anywhere in the view, including the whitespace
 * around the photo.
 */
public interface OnViewTapListener {
    /**
     * A callback to receive where the user taps on a photo. You will receive a callback if
     * the user taps anywhere on the view, tapping on 'whitespace' will not be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the of the Drawable, as percentage of the
     *             Drawable width.
     * @param y    - where the user tapped from the top of the Drawable, as percentage of the
     *             Drawable height.
     */
    void onViewTap(View view, float x, float y);
}
