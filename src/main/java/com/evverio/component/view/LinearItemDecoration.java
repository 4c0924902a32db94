/*
 * Draws a horizontal divider drawable between the rows of a vertically laid out RecyclerView, and
 * optionally below the last row. getItemOffsets reserves the divider's height above each item
 * whose preceding position passes isDraw, and below the last adapter item when isDrawBottom is
 * true. onDraw then paints the drawable into those gaps. Subclasses change the behaviour by
 * overriding isDraw, isDrawBottom, getPadding and getIntrinsicHeight. Without a drawable, the
 * height is 0, so no space is reserved and nothing is drawn.
 */
package com.evverio.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述: 线性布局item装饰器
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Left and right insets of each divider, in that order, read from getPadding once at
     * construction.
     */
    private int[] padding;
    Rect mRect = new Rect();
    private Drawable mDrawable;
    private int alpha = 255;//默认完全不透明；

    public LinearItemDecoration() {
        padding = getPadding();
    }

    public LinearItemDecoration(Context context, int drawable) {
        mDrawable = ContextCompat.getDrawable(context, drawable);
        padding = getPadding();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space above an item is reserved only when the divider after the preceding position is
        // wanted, so position 0 never gets top space; this matches onDraw, which skips child 0.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition > 0 && isDraw(adapterPosition - 1)) {
            outRect.top = getIntrinsicHeight();
        }
        // Requires the adapter to be set, since its item count identifies the last item.
        if (isDrawBottom() && adapterPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDrawable != null) {
            int childCount = parent.getChildCount();
            int firstPosition = getRealFirstPosition(parent);
            // Starting at 1 draws only the gaps between visible children: with first visible
            // position 5, child 2 is position 7 and checks isDraw(6), the same test getItemOffsets
            // applies to position 7.
            for (int i = 1; i < childCount; i++) {
                if (isDraw(firstPosition + i - 1)) {
                    mRect.left = parent.getPaddingLeft() + padding[0];
                    mRect.right = parent.getWidth() - parent.getPaddingRight() - padding[1];
                    mRect.bottom = parent.getChildAt(i).getTop();
                    // The divider fills the top offset and ends exactly at the child's top edge.
                    mRect.top = mRect.bottom - mDrawable.getIntrinsicHeight();

                    mDrawable.setBounds(mRect);
                    if (alpha != 255) {
                        // mutate gives this drawable its own state, so the alpha change does not
                        // alter other drawables loaded from the same resource.
                        mDrawable.mutate().setAlpha(alpha);
                    }
                    mDrawable.draw(c);
                }
            }
            if (isDrawBottom()) {
                int lastPosition = getRealLastPosition(parent);
                // The bottom divider is drawn only once the final adapter item is on screen,
                // directly under the last child.
                if (lastPosition == parent.getAdapter().getItemCount() - 1) {
                    if (parent.getChildAt(parent.getChildCount() - 1) != null) {
                        mRect.left = parent.getPaddingLeft() + padding[0];
                        mRect.right = parent.getWidth() - parent.getPaddingRight() - padding[1];
                        mRect.top = parent.getChildAt(parent.getChildCount() - 1).getBottom();
                        mRect.bottom = mRect.top + mDrawable.getIntrinsicHeight();
                        mDrawable.setBounds(mRect);
                        if (alpha != 255) {
                            mDrawable.mutate().setAlpha(alpha);
                        }
                        mDrawable.draw(c);
                    }
                }
            }
        }
    }

    private int getRealFirstPosition(RecyclerView parent) {
        // Requires a LinearLayoutManager; with any other layout manager, the cast throws.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    private int getRealLastPosition(RecyclerView parent) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return mLayoutManager.findLastVisibleItemPosition();
    }

    /**
     * 若当前位置之前的尾部区域需要绘制，则绘制
     */
    protected boolean isDraw(int position) {
        return true;
    }


    /**
     * 是否绘制最后一个item之后的尾部区域
     */
    public boolean isDrawBottom() {
        return false;
    }

    /**
     * 返回分割线高度
     */
    public int getIntrinsicHeight() {
        if (mDrawable != null) {
            return mDrawable.getIntrinsicHeight();
        }
        return 0;
    }

    /**
     * 返回左右边距
     */
    public int[] getPadding() {
        return new int[]{0,0};
    }

    /**
     * 设置透明度
     *
     * @param alpha 0.0 - 1.0
     */
    public void setAlpha(float alpha) {
        // Maps 0.0 to 1.0 onto 0 to 255 by truncation, so 0.5 gives 127.
        this.alpha = (int) (alpha * 255);
    }
}
