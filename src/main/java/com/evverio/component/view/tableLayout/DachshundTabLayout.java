package com.evverio.component.view.tableLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * TabLayout whose tab views keep a horizontal margin on each side (setChildMargin), also for tabs
 * added later (e.g. when setupWithViewPager fills it from the adapter's page titles).
 */
public class DachshundTabLayout extends TabLayout {

    private int childMargin;

    public DachshundTabLayout(Context context) {
        this(context, null);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left and right margin of every tab view, in px.
     */
    public void setChildMargin(int margin) {
        childMargin = margin;
        applyChildMargin();
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyChildMargin();
    }

    private void applyChildMargin() {
        if (getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) tabView.getLayoutParams();
            params.leftMargin = childMargin;
            params.rightMargin = childMargin;
            tabView.setLayoutParams(params);
        }
    }
}
