/*
 * Holds one static helper that pulses a view's size, with no shared state.
 */
package com.evverio.component.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimUtils {

    /**
     * Shrinks the view to scale and back to full size.
     */
    public static void doShareAnim(View view, float scale) {
        // Both axes run 1 to scale to 1 together over 200 ms, so a scale above 1 grows the view
        // instead.
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, scale, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, scale, 1f))
                .setDuration(200)
                .start();
    }
}
