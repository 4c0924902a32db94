/*
 * Keeps one RoundViewDelegate bound to this layout; callers set colour and corner radii on it, and
 * it replaces this view's background.
 */
package com.david.weather.weight.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout with a rounded background, set through getDelegate().
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundViewDelegate delegate;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
