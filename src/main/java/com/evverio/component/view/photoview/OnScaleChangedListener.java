package com.evverio.component.view.photoview;

/**
 * Receives each scale step together with the pivot point it is applied around.
 */
public interface OnScaleChangedListener {
    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor the scale factor (less than 1 for zoom out, greater than 1 for zoom in)
     * @param focusX      the focal pivot x that the scale occurs around
     * @param focusY      the focal pivot y that the scale occurs around
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
