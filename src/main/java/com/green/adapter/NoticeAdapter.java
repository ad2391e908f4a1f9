/*
 * Feeds notice items to a list-style adapter view, one row each, showing the title, the content,
 * the publisher after a "publisher:" label and the creation time after a "time:" label.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.NoticeBean;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NoticeBean.NoticeItem> list = new ArrayList<>();

    /**
     * This list replaces the default empty one; getCount calls size on it, so it must not be null.
     */
    public NoticeAdapter(Context context, ArrayList<NoticeBean.NoticeItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the notice, so callers must index the list to
        // reach the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is offered; a row is inflated only when convertView is
        // null.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_notice_item, parent, false);
        TextView title = (TextView) BaseViewHolder.get(convertView, R.id.title);
        TextView content = (TextView) BaseViewHolder.get(convertView, R.id.content);
        TextView date = (TextView) BaseViewHolder.get(convertView, R.id.date);
        TextView publisher = (TextView) BaseViewHolder.get(convertView, R.id.publisher);
        title.setText(list.get(position).getTitle());
        content.setText(list.get(position).getAnnouncementContent());
        publisher.setText("发布人：" + list.get(position).getEmployeeName());
        date.setText("时间：" + list.get(position).getCreateTime());

        return convertView;
    }
}
