/*
 * Lets a touch helper tell a list adapter to move an item or drop it, by position.
 */
package com.david.weather.ui.second;

/**
 * 移动拖拽的时候View的动画
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
