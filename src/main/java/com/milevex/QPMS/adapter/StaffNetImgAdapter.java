/*
 * Supplies one cell per server photo entry. Each cell's ImageView is kept in a ViewHolder stored
 * as the view's tag and filled by Picasso from the entry's photo URL. A cell with an empty URL is
 * cleared.
 */
package com.milevex.QPMS.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.StaffInfoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 已上传的员工照片: one cell per server photo, loaded from its URL.
 */
public class StaffNetImgAdapter extends BaseAdapter {

    private List<StaffInfoBean.responseContent.AppearancePhotoList> list;
    private Activity context;

    public StaffNetImgAdapter(List<StaffInfoBean.responseContent.AppearancePhotoList> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when none can be recycled; its ImageView is found once and
        // kept in the tag.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.qpms_item_staff_net_img, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_net_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = list.get(position).getPhotoUrl();
        if (TextUtils.isEmpty(url)) {
            // Cleared so a recycled cell does not keep showing another entry's picture.
            holder.image.setImageDrawable(null);
        } else {
            // Scaled and center-cropped to 200 by 200 pixels, so every cell is square.
            Picasso.with(context).load(url).resize(200, 200).centerCrop().into(holder.image);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}
