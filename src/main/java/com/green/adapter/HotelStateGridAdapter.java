/*
 * Feeds a grid with a fixed set of labelled cells, each pairing a label from img_text with the
 * styled text at the same index in toplist.
 */
package com.green.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class HotelStateGridAdapter extends BaseAdapter {
    private ArrayList<SpannableString> toplist;
    private Context mContext;
    /**
     * Its length fixes the cell count at eight, independent of toplist, so toplist must hold at
     * least eight entries.
     */
    public String[] img_text = {"可卖房", "维修房", "本夜可用", "本夜占用", "收入", "平均房价", "实际出租率", "预计出租率"};

    public HotelStateGridAdapter(Context context, ArrayList<SpannableString> toplist) {
        mContext = context;
        this.toplist = toplist;
    }

    @Override
    public int getCount() {
        return img_text.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; no data object is stored per cell.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when no recycled view is offered; otherwise the existing view is
        // rebound with new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hotel_grid_item, parent, false);
        }
        TextView tv = BaseViewHolder.get(convertView, R.id.tv_item);
        TextView iv = BaseViewHolder.get(convertView, R.id.iv_item);
        tv.setText(img_text[position]);
        iv.setText(toplist.get(position));
        return convertView;
    }
}
