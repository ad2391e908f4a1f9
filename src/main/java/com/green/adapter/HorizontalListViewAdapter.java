/*
 * Feeds a fixed set of three entries, each an image resource and a text label, to an AdapterView.
 * Inflated rows keep their views in a ViewHolder stored as the row's tag, so recycled rows skip
 * the view lookups.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriro.secretary.R;

public class HorizontalListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    public HorizontalListViewAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Parallel to texts: entry i uses imgs[i] with texts[i]. getCount uses this array's length, so
     * texts must be at least as long.
     */
    private int[] imgs = new int[]{R.drawable.plugin_camera_no_pictures,
            R.drawable.plugin_camera_no_pictures, R.drawable.plugin_camera_no_pictures};

    private String[] texts = new String[]{"储值排名", "App推荐", "会员卡销售"};

    @Override
    public int getCount() {
        return imgs.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return imgs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Without a row to reuse, inflate one and attach its holder as the tag; otherwise the tag
        // set here is read back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontallistitem, null);
            holder.horizontialimg = (ImageView) convertView.findViewById(R.id.horizontialimg);
            holder.type = (TextView)convertView.findViewById(R.id.type);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.horizontialimg.setImageResource(imgs[position]);
        holder.type.setText(texts[position]);
        return convertView;
    }

    private static class ViewHolder {
        private ImageView horizontialimg;

        private TextView type;
    }
}
