/*
 * Controls touch gestures on the menu list for ItemTouchHelper: vertical drag after a long press,
 * only while canDrag is true, and left swipe at any time. Finished moves and swipes are reported
 * by adapter position to the ItemTouchHelperAdapter given to the constructor; drawing and clean-up
 * are left to the base class.
 */
package com.david.weather.ui.second;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

	private ItemTouchHelperAdapter mAdapter;

	/**
	 * Starts false; SecondFragment toggles it from its manage button.
	 */
	private boolean canDrag;

	public void setCanDrag(boolean canDrag) {
		this.canDrag = canDrag;
	}

	public boolean isCanDrag() {
		return canDrag;
	}

	public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter mAdapter) {
		this.mAdapter = mAdapter;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Drag up or down, swipe left only.
		final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		final int swipeFlags = ItemTouchHelper.LEFT;
		return makeMovementFlags(dragFlags, swipeFlags);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// Accepting every target lets ItemTouchHelper go on to call onMoved, where the adapter is
		// told.
		return true;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return canDrag;
	}

	@Override
	public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
		super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
		// Positions are read from the holders rather than from fromPos and toPos.
		mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		// Swiping is not tied to canDrag, so it works outside manage mode too.
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
		mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
	}

	/**
	 * 在拖动或者swipe后使用这个方法来清除不同的效果。
	 *
	 * @param recyclerView
	 * @param viewHolder
	 */
	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
	}

	private int fixedWidth = 150;
	private double ICON_MAX_SIZE = 50;

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	}

}
