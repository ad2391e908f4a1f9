/*
 * Binds a list of image slots, where an AddImageEntity with an img_path shows that file through
 * Glide and one without shows an add-picture icon. Each position's view is inflated once and kept
 * in viewMap instead of being recycled through convertView, and setData clears that cache along
 * with the data. A tap on a slot is passed to the registered onInnerItemClickListener as
 * onAddClick for an empty slot or onItemClick for a filled one. notifyItemDataSetChanged changes
 * one visible row directly, without rebinding the whole list.
 */
package com.milevex.OPMS.adapter;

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
import com.milevex.OPMS.bean.AddImageEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class AddImageAdapter extends BaseAdapter {

    /**
     * Maps an adapter position to the view made for it; convertView is never used, so every
     * position keeps its own view for as long as the map lives.
     */
    private HashMap<Integer, View> viewMap;
    private LayoutInflater mInflater;
    private onInnerItemClickListener mListener;
    private List<AddImageEntity> data;
    private Context context;
    /**
     * Side length of each image in pixels; getView applies it to both width and height, so the
     * images are square.
     */
    private int columnWidth;

    public AddImageAdapter(Context context, List<AddImageEntity> data, int columnWidth) {
        mInflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
        this.columnWidth = columnWidth;
        viewMap = new HashMap<Integer, View>();
    }

    public List<AddImageEntity> getData() {
        return data;
    }

    /**
     * A fresh map drops views made for the old list so positions are not shown with stale rows;
     * the list itself is not notified here.
     */
    public void setData(List<AddImageEntity> data) {
        this.data = data;
        viewMap = new HashMap<Integer, View>();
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


    public void setOnInnerItemClickListener(onInnerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View mView = null;
        // A view is inflated when the position has no cached entry or its entry is null; otherwise
        // the cached view and its holder are reused.
        if (!viewMap.containsKey(position) || viewMap.get(position) == null) {
            mView = mInflater.inflate(R.layout.opms_listitem_add_case_record, null);
            holder = new ViewHolder();
            holder.addImg = (ImageView) mView.findViewById(R.id.record_addImg);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(columnWidth, columnWidth);
            holder.addImg.setLayoutParams(layoutParams);
            mView.setTag(holder);
            viewMap.put(position, mView);
        } else {
            mView = viewMap.get(position);
            holder = (ViewHolder) mView.getTag();
        }
        final String imgPath = data.get(position).img_path;
        // A null or empty path counts as an empty slot and gets the add-picture icon instead of a
        // Glide load.
        if (!TextUtils.isEmpty(imgPath)) {
            holder.addImg.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(context)
                    .load(new File(data.get(position).img_path))
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into(holder.addImg);
            Log.e("aaa", "1");
        } else {
            holder.addImg.setImageResource(R.drawable.friend_add_picture);
            Log.e("aaa", "2");
        }

        // The listener is attached again on every bind and captures the path as it was at that
        // moment, so it follows the data of the last getView call.
        holder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two conditions exclude each other, so a tap fires exactly one callback, and
                // none when no listener is set.
                if (mListener != null && TextUtils.isEmpty(imgPath)) {
                    mListener.onAddClick(position);
                }
                if (mListener != null && !TextUtils.isEmpty(imgPath)) {
                    mListener.onItemClick(position);
                }
            }
        });
        return mView;
    }

    static class ViewHolder {
        ImageView addImg;
    }

    public interface onInnerItemClickListener {
        void onItemClick(int position);

        void onAddClick(int position);
    }

    //重点:局部刷新listview
    public void notifyItemDataSetChanged(ListView listView, int index, String imgPath) {
        // index counts from the first visible child, not from the start of the adapter, so with
        // position 3 at the top of the list, index 0 means position 3.
        View visibleChild = listView.getChildAt(index);
        ViewHolder itemViewHolder = (ViewHolder) visibleChild.getTag();
        // The file is decoded by Drawable.createFromPath and set as the background, without going
        // through Glide or changing the data list.
        itemViewHolder.addImg.setBackgroundDrawable(Drawable.createFromPath(imgPath));
    }
}
