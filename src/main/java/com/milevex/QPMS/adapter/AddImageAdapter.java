/*
 * Backs a list of square image slots, each showing either a chosen image file or an add-picture
 * icon when its path is empty. Row views are cached per position in viewMap instead of reusing the
 * recycled convertView, so each position keeps its own view until setData replaces the cache. Taps
 * go through onInnerItemClickListener: empty slots call onAddClick and filled slots call
 * onItemClick.
 */
package com.milevex.QPMS.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.AddImageEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class AddImageAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<AddImageEntity> data;
    private Context context;
    private int columnWidth;
    private HashMap<Integer, View> viewMap;

    /**
     * width is applied to every image as both its width and its height, which makes each slot
     * square.
     */
    public AddImageAdapter(Context context, List<AddImageEntity> list, int width) {
        mInflater = LayoutInflater.from(context);
        this.data = list;
        this.context = context;
        this.columnWidth = width;
        viewMap = new HashMap<Integer, View>();
    }

    public List<AddImageEntity> getData() {
        return data;
    }

    /**
     * Cached views belong to the old positions, so the cache is dropped along with the data. No
     * redraw is requested here, so the caller must notify the adapter itself.
     */
    public void setData(List<AddImageEntity> mData) {
        this.data = mData;
        viewMap = new HashMap<Integer, View>(); // 重置map
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AddImageEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private onInnerItemClickListener mListener;

    public void setOnInnerItemClickListener(onInnerItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // The recycled convertView passed in is ignored, so each position is inflated at most once
        // between setData calls.
        if (viewMap.containsKey(position) && viewMap.get(position) != null) {
            convertView = viewMap.get(position);
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(
                    R.layout.listitem_add_case_record, null);
            holder = new ViewHolder();
            holder.addImg = (ImageView) convertView
                    .findViewById(R.id.record_addImg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    columnWidth, columnWidth);

            holder.addImg.setLayoutParams(lp);
            convertView.setTag(holder);
            viewMap.put(position, convertView);
        }
        final String imgPath = data.get(position).img_path;
        // A non-empty path is loaded from the file with Glide, center-cropped, showing the default
        // error image while loading and on failure. The transparent background clears any
        // background set earlier.
        if (!TextUtils.isEmpty(imgPath)) {
            holder.addImg.setBackgroundColor(Color.TRANSPARENT);

            Glide.with(context).load(new File(data.get(position).img_path)).placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error).centerCrop().crossFade()
                    .into(holder.addImg);
            Log.e("aaa", "1");
        } else {
            holder.addImg.setImageResource(R.drawable.friend_add_picture);
            Log.e("aaa", "2");
        }

        // imgPath is captured at bind time, so a tap acts on the path shown by the last getView
        // for this position. With no listener set, taps do nothing.
        holder.addImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null && TextUtils.isEmpty(imgPath)) {
                    mListener.onAddClick(position);
                }

                if (mListener != null && !TextUtils.isEmpty(imgPath)) {
                    mListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView addImg;
    }

    /**
     * Updates one slot without rebinding by setting the image file as the slot's background.
     * getChildAt indexes the ListView's attached children, so position here matches the data
     * position only while the first row is on screen.
     */
    public void notifyItemDataSetChanged(ListView lv, int position, String path) {

        ViewHolder viewHolder = (ViewHolder) lv.getChildAt(position).getTag();
        viewHolder.addImg.setBackgroundDrawable(Drawable.createFromPath(path));
    }

    /**
     * Which method fires depends on whether the tapped slot has an image path.
     */
    public interface onInnerItemClickListener {
        void onItemClick(int position);

        void onAddClick(int position);
    }
}
