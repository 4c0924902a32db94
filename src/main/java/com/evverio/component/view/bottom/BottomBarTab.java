/*
 * Builds a bottom-bar tab in code: a centred vertical box with a 24 dp icon over an 11 sp title,
 * and an 8 dp red oval dot laid over it in the same FrameLayout. Both constructors run init first,
 * which creates every child, so the icon and title views exist before they are filled. setSelected
 * on the tab reaches the box and from it the icon and title, which is how the icon drawable and
 * title colour switch; the dot methods touch only the dot.
 */
package com.evverio.component.view.bottom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evverio.component.utils.UiUtils;

/**
 * One tab of a BottomBar: an icon (a drawable whose state_selected item marks the chosen tab)
 * above a title, and a red dot at the icon's top right (hidden at first). setSelected(true) marks
 * the tab chosen.
 */
public class BottomBarTab extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private View dotView;

    /**
     * Built from XML, the tab keeps an empty icon and title.
     */
    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBarTab(Context context, int icon, CharSequence title) {
        super(context);
        init(context);
        // icon is a drawable resource id.
        iconView.setImageDrawable(ContextCompat.getDrawable(context, icon));
        titleView.setText(title);
    }

    private void init(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        int iconSize = UiUtils.dip2px(context, 24);
        box.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Entries are matched in order, so the selected set comes first; the empty set matches
        // every other state and gives the second colour.
        titleView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#1E88E5"), Color.parseColor("#8A8A8A")}));
        box.addView(titleView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        dotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dotView.setBackground(dot);
        int dotSize = UiUtils.dip2px(context, 8);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With centre-horizontal gravity the left margin shifts the dot right by half the icon: at
        // density 2 the icon is 48 px and the dot 16 px, so the dot's centre moves 24 px, onto the
        // icon's right edge.
        dotParams.leftMargin = iconSize / 2;
        dotParams.topMargin = UiUtils.dip2px(context, 4);
        // The dot stays hidden until setDotVisibility shows it.
        dotView.setVisibility(GONE);
        addView(dotView, dotParams);
    }

    /**
     * View.VISIBLE shows the red dot, GONE/INVISIBLE hides it.
     */
    public void setDotVisibility(int visibility) {
        dotView.setVisibility(visibility);
    }

    public boolean isDotVisible() {
        // GONE and INVISIBLE both count as hidden.
        return dotView.getVisibility() == VISIBLE;
    }
}
