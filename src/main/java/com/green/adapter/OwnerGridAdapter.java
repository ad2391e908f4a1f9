/*
 * Supplies a fixed grid menu of five cells, each pairing the label in img_text with the drawable
 * in imgs at the same index. getCount follows img_text only, so both arrays must keep the same
 * length and matching order.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

public class OwnerGridAdapter extends BaseAdapter {
    /**
     * Index i here and index i in imgs together form cell i.
     */
    public String[] img_text = {
            "酒店状态", "客房统计",
            "客诉评分", "短信评分", "专属联系人"
    };

    public int[] imgs = {
            R.drawable.ownerhotelstate, R.drawable.ownerhotelnum,
            R.drawable.ownercallback, R.drawable.ownersmscore,
            R.drawable.exclusive_contacts
    };

    private Context mContext;

    public OwnerGridAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return img_text.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, so click handlers receive an index into img_text and imgs.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given and inflates grid_item only otherwise.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
        TextView textView = (TextView) BaseViewHolder.get(convertView, R.id.tv_item);
        ImageView imageView = (ImageView) BaseViewHolder.get(convertView, R.id.iv_item);
        RelativeLayout layout = (RelativeLayout) BaseViewHolder.get(convertView, R.id.chosebtnlay);
        imageView.setImageResource(imgs[position]);
        textView.setText(img_text[position]);

        return convertView;
    }
}
