/*
 * Feeds a grid of entry cells for adding a daily report: each cell shows the drawable at one index
 * of the icons list and the name at the same index of NAMES. The grid size comes from the icon
 * list alone, so that list must hold no more entries than NAMES has, or getView reads past the end
 * of the array.
 */
package com.green.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.ArrayList;

/**
 * 新增日报的入口宫格, 每格一个图标, 顺序与列表中图片资源的顺序相同。
 */
public class DailyAddGridAdapter extends BaseAdapter {

    /**
     * 每格的名称, 顺序与 DailyAddNewActivity 加入图标和点击分支的顺序相同; 名称即各入口页面的标题
     * (与今日工作列表的类型名相同), 协议联盟审核页没有标题, 取点击分支的名称。
     */
    private static final String[] NAMES = {"单店协议", "协议联盟审核", "电话回访", "单页发放", "异业联盟", "会议", "工作总结"};

    private Activity context;
    /**
     * Drawable resource ids, one per cell, held by reference and read again on every getView.
     */
    private ArrayList<Integer> icons;

    public DailyAddGridAdapter(Activity context, ArrayList<Integer> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // A null icon list yields an empty grid instead of an exception.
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
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(NAMES[position]);
        return convertView;
    }
}
