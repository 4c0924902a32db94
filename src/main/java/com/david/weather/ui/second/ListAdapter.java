package com.david.weather.ui.second;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.david.weather.R;
import com.david.weather.bean.PdfBean;

import java.util.List;

/**
 * Rows of PDF documents: file name, time and a read mark. Unread rows show a bold black title and
 * a red "未读" tag, read rows a grey title. The list is used by reference, so a changed IfRead
 * shows after notifyDataSetChanged.
 */
public class ListAdapter extends BaseAdapter {
    private List<PdfBean> pdfBeans;
    private LayoutInflater inflater;

    public ListAdapter(List<PdfBean> pdfBeans, Context context) {
        this.pdfBeans = pdfBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pdfBeans == null ? 0 : pdfBeans.size();
    }

    @Override
    public PdfBean getItem(int position) {
        return pdfBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pdf_list, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvUnread = convertView.findViewById(R.id.tv_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PdfBean pdfBean = getItem(position);
        holder.tvTitle.setText(pdfBean.getFileName());
        // Documents carry ObservTime; CreateTime stands in when it is missing.
        String time = pdfBean.getObservTime();
        holder.tvTime.setText(TextUtils.isEmpty(time) ? pdfBean.getCreateTime() : time);
        // IfRead is a Boolean that may be null, which counts as unread.
        boolean read = Boolean.TRUE.equals(pdfBean.getIfRead());
        holder.tvTitle.setTextColor(read ? Color.GRAY : Color.BLACK);
        holder.tvTitle.setTypeface(null, read ? Typeface.NORMAL : Typeface.BOLD);
        holder.tvUnread.setVisibility(read ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvUnread;
    }
}
