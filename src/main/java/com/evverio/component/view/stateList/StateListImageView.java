/*
 * Image view whose state-dependent drawable is built by a StatusListDelegate from its XML
 * attributes during construction; the delegate is not used after that.
 */
package com.evverio.component.view.stateList;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class StateListImageView extends AppCompatImageView {
    /**
     * Held only as a reference; all of its work runs in its constructor.
     */
    private StatusListDelegate delegate;

    public StateListImageView(Context context) {
        this(context, null);
    }

    public StateListImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateListImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new StatusListDelegate(this, context, attrs);
    }
}
