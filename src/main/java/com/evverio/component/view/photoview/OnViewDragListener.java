package com.evverio.component.view.photoview;

/**
 * Same shape as OnGestureListener.onDrag, but public for use outside the package.
 */
public interface OnViewDragListener {
    /**
     * Callback for when the photo is experiencing a drag event. This cannot be invoked when the
     * user is scaling.
     *
     * @param dx - The change of the coordinates in the x-direction
     * @param dy - The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);
}
