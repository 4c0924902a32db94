/*
 * Adapter for the second-level menu list that shows each item's name and handles drag moves. A
 * move swaps the stored position numbers of the two items involved, saves both through the DAO,
 * reorders the data list, animates the move and then tells the registered listener.
 */
package com.david.weather.ui.second;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.david.weather.R;
import com.david.weather.bean.SecondMenu;
import com.david.weather.db.DBHelper;

public class MenuAdapter extends BaseQuickAdapter<SecondMenu, BaseViewHolder> implements ItemTouchHelperAdapter {
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both items are read before the list changes; e.g. moving 2 to 3 gives the dragged item
        // position 3 and the old item at 3 position 2, and after remove(2) and add(3, item) the
        // list order matches those numbers.
        SecondMenu fromSecondMenu = getData().get(fromPosition);
        SecondMenu toSecondMenu = getData().get(toPosition);
        fromSecondMenu.setPosition(toPosition);
        //更新该成员的位置序号
        DBHelper.getInstance().getSecondMenuDao().update(fromSecondMenu);
        toSecondMenu.setPosition(fromPosition);
        DBHelper.getInstance().getSecondMenuDao().update(toSecondMenu);
        //更改数据集
        getData().remove(fromPosition);
        getData().add(toPosition, fromSecondMenu);
        notifyItemMoved(fromPosition, toPosition);
        // listener is not null-checked, so setOnItemMoveListener must be called before any drag.
        listener.onItemMove();
    }

    @Override
    public void onItemDismiss(int position) {
    }

    private OnItemMoveListener listener;

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.listener = listener;
    }

    public interface OnItemMoveListener {
        void onItemMove();
    }

    public MenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondMenu item) {
        TextView textView = helper.getView(R.id.itemSecondMenuTv);
        textView.setText(item.getName());
    }


}
