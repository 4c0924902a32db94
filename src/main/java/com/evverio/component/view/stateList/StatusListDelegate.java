/*
 * Builds state-dependent visuals for a view from its XML attributes, once, inside the constructor.
 * The constructor picks the text or the image attribute set by whether the view is a TextView.
 * Each path reads optional per-state drawables into a StateListDrawable, ending with the default
 * drawable under an empty state set, and attaches it as background, image source or compound
 * drawable according to the type attribute. The text path also turns per-state colors into a
 * ColorStateList for the text color. Entries are added in a fixed order, and that order decides
 * which entry shows when several states are active at once.
 */
package com.evverio.component.view.stateList;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evverio.component.R;
import com.evverio.component.utils.AnimUtils;
import com.evverio.component.utils.ToolUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class StatusListDelegate {
    /**
     * Values of the type attribute, which defaults to SRC when absent; the text path applies only
     * BACKGROUND and the four DRAWABLE_ values.
     */
    public static final int SRC = 0;    //ImageView使用
    public static final int BACKGROUND = 1;//设置背景
    public static final int DRAWABLE_LEFT = 2;
    public static final int DRAWABLE_RIGHT = 3;
    public static final int DRAWABLE_TOP = 4;
    public static final int DRAWABLE_BOTTOM = 5;
    /**
     * The view being styled; the state-change animation also runs on it.
     */
    private View view;
    private boolean isTextView;

    public StatusListDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Any TextView subclass takes the text path, so it reads the StateListTextView attributes
        // and never sets an image source.
        isTextView = view instanceof TextView;
        if (isTextView) {
            obtainTextAttributes(context, attrs);
        } else {
            obtainImageAttributes(context, attrs);
        }
    }

    private void obtainImageAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled on every exit, including the early return just below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateListImageView);
        Drawable defaultDrawable = a.getDrawable(R.styleable.StateListImageView_sl_state_default);
        // Without a default drawable nothing is built, and the other state attributes are never
        // read.
        if (!ToolUtils.checkNoNull(defaultDrawable)) {
            a.recycle();
            return;
        }
        Drawable selectedDrawable = a.getDrawable(R.styleable.StateListImageView_sl_state_selected);
        Drawable checkableDrawable = a.getDrawable(R.styleable.StateListImageView_sl_state_checkable);
        Drawable checkedDrawable = a.getDrawable(R.styleable.StateListImageView_sl_state_checked);
        Drawable pressedDrawable = a.getDrawable(R.styleable.StateListImageView_sl_state_pressed);
        Drawable activatedDrawable = a.getDrawable(R.styleable.StateListImageView_sl_state_activated);
        Drawable enabledDrawable = a.getDrawable(R.styleable.StateListImageView_sl_state_enabled);
        Drawable focusedDrawable = a.getDrawable(R.styleable.StateListImageView_sl_state_focused);
        Drawable hoveredDrawable = a.getDrawable(R.styleable.StateListImageView_sl_state_hovered);
        int type = a.getInt(R.styleable.StateListImageView_sl_state_type, SRC);
        boolean isAnim = a.getBoolean(R.styleable.StateListImageView_sl_state_anim, false);
        // The subclass only adds an optional animation; state matching is left to
        // StateListDrawable.
        StateListDrawable drawable = new StateListDrawable() {
            @Override
            protected boolean onStateChange(int[] stateSet) {
                // The superclass returns true only when the shown drawable actually changes, so
                // the animation does not run on state updates that keep the same drawable.
                boolean stateChange = super.onStateChange(stateSet);//更改状态监听动画

                if (stateChange && isAnim) {

                    AnimUtils.doShareAnim(view, 0.8f);
                }
                return stateChange;
            }
        };
        // StateListDrawable shows the first entry whose states all match, so this order is the
        // priority: with selected and pressed both set and both true, the selected drawable is
        // shown.
        if (ToolUtils.checkNoNull(selectedDrawable)) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        if (ToolUtils.checkNoNull(checkableDrawable)) {
            drawable.addState(new int[]{android.R.attr.state_checkable}, checkableDrawable);
        }
        if (ToolUtils.checkNoNull(checkedDrawable)) {
            drawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        }
        if (ToolUtils.checkNoNull(pressedDrawable)) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        if (ToolUtils.checkNoNull(activatedDrawable)) {
            drawable.addState(new int[]{android.R.attr.state_activated}, activatedDrawable);
        }
        if (ToolUtils.checkNoNull(enabledDrawable)) {
            drawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
        }
        if (ToolUtils.checkNoNull(focusedDrawable)) {
            drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        }
        if (ToolUtils.checkNoNull(hoveredDrawable)) {
            drawable.addState(new int[]{android.R.attr.state_hovered}, hoveredDrawable);
        }
        // An empty state set matches every state, so the default must go last; placed earlier, it
        // would hide every entry after it.
        drawable.addState(new int[]{}, defaultDrawable);

        // BACKGROUND works for any view; SRC applies only to an ImageView, and any other value
        // leaves the view unchanged.
        if (type == BACKGROUND) {
            view.setBackground(drawable);
        } else if (type == SRC) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(drawable);
            }
        }
        a.recycle();
    }

    private void obtainTextAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateListTextView);
        Drawable defaultDrawable = a.getDrawable(R.styleable.StateListTextView_sl_state_default);
        // The cast holds because the constructor calls this method only when the view is a
        // TextView.
        TextView textView = (TextView) view;
        // The drawable part is optional; the text color part below runs whether or not a default
        // drawable was given.
        if (ToolUtils.checkNoNull(defaultDrawable)) {
            Drawable selectedDrawable = a.getDrawable(R.styleable.StateListTextView_sl_state_selected);
            Drawable checkableDrawable = a.getDrawable(R.styleable.StateListTextView_sl_state_checkable);
            Drawable checkedDrawable = a.getDrawable(R.styleable.StateListTextView_sl_state_checked);
            Drawable pressedDrawable = a.getDrawable(R.styleable.StateListTextView_sl_state_pressed);
            Drawable activatedDrawable = a.getDrawable(R.styleable.StateListTextView_sl_state_activated);
            Drawable enabledDrawable = a.getDrawable(R.styleable.StateListTextView_sl_state_enabled);
            Drawable focusedDrawable = a.getDrawable(R.styleable.StateListTextView_sl_state_focused);
            Drawable hoveredDrawable = a.getDrawable(R.styleable.StateListTextView_sl_state_hovered);
            int type = a.getInt(R.styleable.StateListTextView_sl_state_type, SRC);
            boolean isAnim = a.getBoolean(R.styleable.StateListTextView_sl_state_anim, false);
            StateListDrawable drawable = new StateListDrawable() {
                @Override
                protected boolean onStateChange(int[] stateSet) {
                    boolean stateChange = super.onStateChange(stateSet);//更改状态监听动画
                    if (stateChange && isAnim) {
                        AnimUtils.doShareAnim(view, 0.8f);
                    }
                    return stateChange;
                }
            };
            // Same priority order as the image path, so an XML layout behaves the same on both
            // view types.
            if (ToolUtils.checkNoNull(selectedDrawable)) {
                drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            }
            if (ToolUtils.checkNoNull(checkableDrawable)) {
                drawable.addState(new int[]{android.R.attr.state_checkable}, checkableDrawable);
            }
            if (ToolUtils.checkNoNull(checkedDrawable)) {
                drawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            }
            if (ToolUtils.checkNoNull(pressedDrawable)) {
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (ToolUtils.checkNoNull(activatedDrawable)) {
                drawable.addState(new int[]{android.R.attr.state_activated}, activatedDrawable);
            }
            if (ToolUtils.checkNoNull(enabledDrawable)) {
                drawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
            }
            if (ToolUtils.checkNoNull(focusedDrawable)) {
                drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }
            if (ToolUtils.checkNoNull(hoveredDrawable)) {
                drawable.addState(new int[]{android.R.attr.state_hovered}, hoveredDrawable);
            }
            drawable.addState(new int[]{}, defaultDrawable);

            // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
            // minimum size before the drawable is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (type == BACKGROUND) { // 设置背景
                view.setBackground(drawable);
            } else {
                // Arguments go left, top, right, bottom; SRC and unknown values match no case, so
                // the drawable is built but not attached.
                switch (type) {
                    case DRAWABLE_LEFT:
                        textView.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case DRAWABLE_RIGHT:
                        textView.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case DRAWABLE_TOP:
                        textView.setCompoundDrawables(null, drawable, null, null);
                        break;
                    case DRAWABLE_BOTTOM:
                        textView.setCompoundDrawables(null, null, null, drawable);
                        break;
                }
            }

        }
        // 0 is the fallback when the color attribute is missing, and the color list is built only
        // when checkNoZero accepts the default color.
        int defaultColor = a.getColor(R.styleable.StateListTextView_sl_state_default_color, 0);
        if (ToolUtils.checkNoZero(defaultColor)) {
            // Parallel lists: the entry at index i in states is the state set for the color at
            // index i in colors.
            List<Integer> colors = new ArrayList<Integer>();
            List<int[]> states = new ArrayList<int[]>();
            int selectedColor = a.getColor(R.styleable.StateListTextView_sl_state_selected_color, 0);
            int checkableColor = a.getColor(R.styleable.StateListTextView_sl_state_checkable_color, 0);
            int checkedColor = a.getColor(R.styleable.StateListTextView_sl_state_checked_color, 0);
            int pressedColor = a.getColor(R.styleable.StateListTextView_sl_state_pressed_color, 0);
            int activatedColor = a.getColor(R.styleable.StateListTextView_sl_state_activated_color, 0);
            int enabledColor = a.getColor(R.styleable.StateListTextView_sl_state_enabled_color, 0);
            int focusedColor = a.getColor(R.styleable.StateListTextView_sl_state_focused_color, 0);
            int hoveredColor = a.getColor(R.styleable.StateListTextView_sl_state_hovered_color, 0);
            // Each per-state color is added together with its state, keeping both lists the same
            // length.
            if (ToolUtils.checkNoZero(selectedColor)) {
                colors.add(selectedColor);
                states.add(new int[]{android.R.attr.state_selected});
            }
            if (ToolUtils.checkNoZero(checkableColor)) {
                colors.add(checkableColor);
                states.add(new int[]{android.R.attr.state_checkable});
            }
            if (ToolUtils.checkNoZero(checkedColor)) {
                colors.add(checkedColor);
                states.add(new int[]{android.R.attr.state_checked});
            }
            if (ToolUtils.checkNoZero(pressedColor)) {
                colors.add(pressedColor);
                states.add(new int[]{android.R.attr.state_pressed});
            }
            if (ToolUtils.checkNoZero(activatedColor)) {
                colors.add(activatedColor);
                states.add(new int[]{android.R.attr.state_activated});
            }
            if (ToolUtils.checkNoZero(enabledColor)) {
                colors.add(enabledColor);
                states.add(new int[]{android.R.attr.state_enabled});
            }
            if (ToolUtils.checkNoZero(focusedColor)) {
                colors.add(focusedColor);
                states.add(new int[]{android.R.attr.state_focused});
            }
            if (ToolUtils.checkNoZero(hoveredColor)) {
                colors.add(hoveredColor);
                states.add(new int[]{android.R.attr.state_hovered});
            }
            // The default color goes last under an empty state set, which matches everything, so
            // per-state colors take priority.
            colors.add(defaultColor);
            states.add(new int[]{});
            // ColorStateList needs arrays; because the lists grow in pairs, one loop over colors
            // also fills every state row.
            int[][] state = new int[states.size()][];
            int[] color = new int[colors.size()];
            for (int i = 0; i < colors.size(); i++) {
                state[i] = states.get(i);
                color[i] = colors.get(i);
            }
            // As with the drawables, the first matching state set picks the color, so a pressed
            // and focused view shows the pressed color.
            ColorStateList stateList = new ColorStateList(state, color);
            textView.setTextColor(stateList);
        }
        // Recycled once here, after both the drawable and the color parts have read their
        // attributes.
        a.recycle();
    }


    /**
     * Kept only in source, for lint checks on the type constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SRC, BACKGROUND, DRAWABLE_LEFT, DRAWABLE_RIGHT, DRAWABLE_TOP, DRAWABLE_BOTTOM})
    public @interface statusType {

    }
}
