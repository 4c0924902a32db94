package com.evverio.component.view.photoview;

import android.widget.ImageView;

/**
 * Counterpart of OnPhotoTapListener, for taps that miss the photo.
 */
public interface OnOutsidePhotoTapListener {
    /**
     * A callback to receive when the user taps outside the photo, on the 'whitespace'
     * around it.
     *
     * @param imageView - The ImageView that was tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
