// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served here: pull-to-refresh around one child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content child. A downward drag that starts while the content is scrolled to its top
 * moves the content down by half the finger's travel; released at HEADER_DP dp or more (a drag
 * of twice that plus the touch slop) it stays open over a spinner and the OnRefreshListener is
 * called at once. finishRefresh closes it again. There is no pull-up load-more here.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int HEADER_DP = 56;
    private final ProgressBar header;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (HEADER_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed ProgressBar serves as the only header in this stub, unlike the library, where
        // the header is a RefreshHeader chosen with setRefreshHeader or given as a child view.
        header = new ProgressBar(context);
        int size = (int) (32 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = (headerHeight - size) / 2;
        header.setVisibility(INVISIBLE);
        addView(header, lp);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Load-more does not exist in this stand-in, so there is nothing to switch on or off. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (!refreshing) {
                        header.setVisibility(INVISIBLE);
                    }
                }
            });
        }
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View content = content();
        return refreshEnabled && !refreshing && content != null && !canScrollUp(content);
    }

    /** Whether the view or a shown view inside it (the list may sit in a wrapper) is scrolled down. */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pulls are found only by intercepting raw touch events here, unlike the library's layout,
     * which also implements NestedScrollingParent and reacts to nested scrolling from its content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    content().setTranslationY(Math.max(0, (ev.getY() - downY - touchSlop) / 2));
                    header.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (content().getTranslationY() >= headerHeight) {
                        startRefresh();
                    } else {
                        finishRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    finishRefresh();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        content().animate().translationY(headerHeight).setDuration(200);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }
}
