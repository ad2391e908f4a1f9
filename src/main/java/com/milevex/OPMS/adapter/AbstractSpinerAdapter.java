/*
 * Keeps a list of items and the index of the picked row. refreshData swaps the list and notifies
 * the view; getView reuses rows through a ViewHolder tag and marks the row at the stored index as
 * selected.
 */
package com.milevex.OPMS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框adapter: one row per item, showing the item's toString.
 */
public class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * Told the position of the row that was picked.
     */
    public static interface IOnItemSelectListener {
        public void onItemClick(int pos);
    }

    private Context mContext;
    private List<T> mObjects = new ArrayList<T>();
    /**
     * Starts at 0, so the first row counts as picked until refreshData is called.
     */
    private int mSelectItem = 0;
    private LayoutInflater mInflater;

    public AbstractSpinerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the rows; selIndex is the row shown as picked.
     */
    public void refreshData(List<T> objects, int selIndex) {
        // A null list becomes an empty one, so getCount returns 0 and nothing breaks.
        mObjects = objects == null ? new ArrayList<T>() : objects;
        // The index is not checked; a value outside 0 to count-1 leaves no row selected.
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the item's text, not the item, so callers get a String here.
        return mObjects.get(pos).toString();
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.opms_spiner_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTextView.setText(getItem(pos).toString());
        // Set on every bind, because a reused row may still carry the selected state of another
        // position.
        viewHolder.mTextView.setSelected(pos == mSelectItem);
        return convertView;
    }

    public static class ViewHolder {
        public TextView mTextView;
    }
}
