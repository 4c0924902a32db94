package com.evverio.component.view.photoview;

import android.view.MotionEvent;

/**
 * Signature mirrors GestureDetector's onFling, so a detector's fling can be forwarded unchanged;
 * only single-pointer flings arrive here.
 */
public interface OnSingleFlingListener {
    /**
     * Notified when a fling occurs with a single pointer.
     *
     * @param e1        1st down motion event that started the fling.
     * @param e2        2nd down motion event that started the fling.
     * @param velocityX The velocity of this fling measured in pixels per second
     *                  along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second
     *                  along the y axis.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
