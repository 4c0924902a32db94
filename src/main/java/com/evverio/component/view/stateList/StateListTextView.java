/*
 * Text view whose state-dependent drawable and text color are built by a StatusListDelegate from
 * its XML attributes during construction.
 */
package com.evverio.component.view.stateList;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class StateListTextView extends AppCompatTextView {
    /**
     * Held only as a reference; all of its work runs in its constructor.
     */
    private StatusListDelegate delegate;

    public StateListTextView(Context context) {
        this(context, null);
    }

    public StateListTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new StatusListDelegate(this, context, attrs);
    }
}
