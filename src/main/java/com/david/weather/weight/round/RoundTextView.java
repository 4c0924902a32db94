/*
 * Owns a RoundViewDelegate tied to this text view, built in the two-argument constructor; its
 * setters redraw this view's background.
 */
package com.david.weather.weight.round;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView with a rounded background, set through getDelegate().
 */
public class RoundTextView extends AppCompatTextView {

    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        // Routes through the two-argument constructor so the delegate exists either way.
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
