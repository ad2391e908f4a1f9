package com.green.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.green.bean.AddImageEntity;
import com.jalriro.secretary.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for a grid of square image tiles. An entry with an empty img_path shows as an add button
 * instead of a picture.
 */
public class AddImageAdapter extends BaseAdapter {
    private List<AddImageEntity> data;

    // Views are cached per position instead of being recycled
    private HashMap<Integer, View> viewMap;
    private Context context;
    private LayoutInflater mInflater;
    private onInnerItemClickListener mListener;
    private int columnWidth;

    public AddImageAdapter(Context context, List<AddImageEntity> list, int columnWidth) {
        mInflater = LayoutInflater.from(context);
        data = list;
        this.context = context;
        this.columnWidth = columnWidth;
        viewMap = new HashMap<>();
    }

    public List<AddImageEntity> getData() {
        return data;
    }

    public void setData(List<AddImageEntity> data) {
        this.data = data;
        // A new list gets a fresh cache, so no row view built for the previous list is handed back
        // for a position.
        viewMap = new HashMap<>();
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
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        final String imgPath;
        // A cached row is reused only when the map holds a non-null view for this exact position.
        // convertView is never used.
        if (viewMap.containsKey(position) && viewMap.get(position) != null) {
            view = viewMap.get(position);
            holder = (ViewHolder) view.getTag();
        } else {
            // Inflated without a parent, so the size comes from the params set below: a square of
            // columnWidth on each side.
            view = mInflater.inflate(R.layout.listitem_add_case_record, null);
            holder = new ViewHolder();
            holder.addImg = (ImageView) view.findViewById(R.id.record_addImg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnWidth);
            holder.addImg.setLayoutParams(params);
            view.setTag(holder);
            viewMap.put(position, view);
        }
        imgPath = data.get(position).img_path;
        if (!TextUtils.isEmpty(imgPath)) {
            holder.addImg.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(context).load(new File(data.get(position).img_path))
                    .placeholder(R.mipmap.default_error).error(R.mipmap.default_error)
                    .centerCrop().crossFade().into(holder.addImg);
        } else {
            holder.addImg.setImageResource(R.drawable.friend_add_picture);
        }
        // The listener is replaced on every bind so it captures this bind's position and path.
        holder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while no listener is set. An empty path starts the add action,
                // but only once external storage read access is granted; otherwise a short toast
                // is shown. The two branches are exclusive because imgPath is fixed per bind.
                if (mListener != null && TextUtils.isEmpty(imgPath)) {
                    if(!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ToastUtils.showShort("请打开设置允许读写存储权限");
                        return;
                    }
                    mListener.onAddClick(position);
                }
                if (mListener != null && !TextUtils.isEmpty(imgPath)) {
                    mListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        ImageView addImg;
    }

    public interface onInnerItemClickListener {
        void onAddClick(int position);

        void onItemClick(int position);
    }

    public void notifyItemDataSetChanged(ListView listView, int position, String path) {
        // position is an adapter position; it is mapped to a child index relative to the first visible row.
        View view = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (view == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.addImg.setBackgroundDrawable(Drawable.createFromPath(path));
    }
}
