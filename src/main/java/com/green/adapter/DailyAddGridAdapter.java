package com.green.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalriro.secretary.R;

import java.util.ArrayList;

/**
 * 新增日报的入口宫格, 每格一个图标, 顺序与列表中图片资源的顺序相同。
 */
public class DailyAddGridAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<Integer> icons;

    public DailyAddGridAdapter(Activity context, ArrayList<Integer> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons == null ? 0 : icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_add_grid, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        icon.setImageResource(icons.get(position));
        return convertView;
    }
}
