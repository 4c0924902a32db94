package com.evverio.component.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading / no-data / failure cover over a content view. The content view is wrapped, at its
 * place in its parent and with its layout params, in a FrameLayout that also holds the cover, so
 * the content view must have a parent when the EmptyView is built. The cover is hidden at first;
 * in the failure state a tap on it calls the failure click listener.
 */
public class EmptyView {

    static final int HIDDEN = 0;
    static final int LOADING = 1;
    static final int NO_DATA = 2;
    static final int FAILURE = 3;

    private final FrameLayout cover;
    private final ProgressBar progressBar;
    private final TextView tipView;
    private final String loadingTip;
    private final String noDataTip;
    private final View.OnClickListener onFailureClickListener;
    int state = HIDDEN;

    EmptyView(Context context, final View content, String loadingTip, String noDataTip, View.OnClickListener onFailureClickListener) {
        this.loadingTip = loadingTip == null ? "加载中..." : loadingTip;
        this.noDataTip = noDataTip == null ? "暂无数据" : noDataTip;
        this.onFailureClickListener = onFailureClickListener;

        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("EmptyView: the content view must be inside a layout");
        }
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);
        // Scroll checks (e.g. a SwipeRefreshLayout parent) still ask the content view.
        FrameLayout wrapper = new FrameLayout(context) {
            @Override
            public boolean canScrollVertically(int direction) {
                return content.canScrollVertically(direction);
            }

            @Override
            public boolean canScrollHorizontally(int direction) {
                return content.canScrollHorizontally(direction);
            }
        };
        parent.addView(wrapper, index, params);
        wrapper.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        cover = new FrameLayout(context);
        cover.setBackgroundColor(Color.WHITE);
        cover.setClickable(true);
        cover.setVisibility(View.GONE);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == FAILURE && EmptyView.this.onFailureClickListener != null) {
                    EmptyView.this.onFailureClickListener.onClick(v);
                }
            }
        });
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        tipView = new TextView(context);
        tipView.setTextColor(Color.GRAY);
        tipView.setGravity(Gravity.CENTER);
        box.addView(tipView);
        cover.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        wrapper.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Covers the content with a progress bar and the loading tip.
     */
    public void startLoading() {
        show(LOADING);
    }

    /**
     * Covers the content with the no-data tip.
     */
    public void showNoData() {
        show(NO_DATA);
    }

    /**
     * Covers the content with the failure tip; a tap calls the failure click listener.
     */
    public void showFailure() {
        show(FAILURE);
    }

    /**
     * Loading is over: the content shows.
     */
    public void stopLoading() {
        show(HIDDEN);
    }

    /**
     * The content shows.
     */
    public void hide() {
        show(HIDDEN);
    }

    void show(int state) {
        this.state = state;
        progressBar.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        tipView.setText(state == LOADING ? loadingTip : state == NO_DATA ? noDataTip : "加载失败，点击重试");
        cover.setVisibility(state == HIDDEN || (state != LOADING && hasContent()) ? View.GONE : View.VISIBLE);
    }

    /**
     * True when the content has something to show, which hides the no-data and failure cover.
     */
    boolean hasContent() {
        return false;
    }

    public static class Builder {

        private final View content;
        private String loadingTip;
        private String noDataTip;
        private View.OnClickListener onFailureClickListener;

        public Builder(View content) {
            this.content = content;
        }

        public Builder setLoadingTip(String loadingTip) {
            this.loadingTip = loadingTip;
            return this;
        }

        public Builder setNoDataTip(String noDataTip) {
            this.noDataTip = noDataTip;
            return this;
        }

        public Builder setOnFailureClickListener(View.OnClickListener onFailureClickListener) {
            this.onFailureClickListener = onFailureClickListener;
            return this;
        }

        public EmptyView build() {
            return new EmptyView(content.getContext(), content, loadingTip, noDataTip, onFailureClickListener);
        }
    }
}
