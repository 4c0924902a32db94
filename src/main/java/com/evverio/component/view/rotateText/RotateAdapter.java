/*
 * List adapter over a caller-supplied list that inflates one layout per row and caches a
 * BaseViewHolder in the row's tag. Subclasses fill each row in convert and receive the tapped item
 * in onItemClick. Count, items and views read the list directly, so changes to it show after the
 * next refresh.
 */
package com.evverio.component.view.rotateText;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class RotateAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> datas;
    private int layoutId;

    public RotateAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and holder creation
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        final T item = datas.get(position);
        // The click listener is replaced on every bind, so a recycled row reports its current item
        // rather than the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(RotateAdapter.this, item);
            }
        });
        convert(holder, datas.get(position));

        return convertView;
    }

    public interface OnItemChildClickListener<T> {

    }

    protected abstract void onItemClick(RotateAdapter adapter, T item);

    protected abstract void convert(BaseViewHolder holder, T item);
}
