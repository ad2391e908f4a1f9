/*
 * Feeds a grid of images that already have network addresses. Each cell's url is loaded into its
 * ImageView through Glide, center-cropped, with a placeholder shown while it loads. setPicUrl
 * replaces the url list as a whole, and every getView reads that list by reference.
 */
package com.green.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日报里已经上传到服务器的图片(网络地址)宫格。
 */
public class DailyNetImgAdapter extends BaseAdapter {

    private Activity context;
    private List<String> picUrl = new ArrayList<>();

    public DailyNetImgAdapter(Activity context) {
        this.context = context;
    }

    /**
     * 直接使用传入的列表, 列表变化后调用 notifyDataSetChanged 刷新。
     */
    public void setPicUrl(List<String> picUrl) {
        // A null argument is accepted and makes the grid empty, because getCount checks for null.
        this.picUrl = picUrl;
    }

    @Override
    public int getCount() {
        return picUrl == null ? 0 : picUrl.size();
    }

    @Override
    public Object getItem(int position) {
        return picUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_net_img, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_net_img);
        // Loading into a recycled view replaces any earlier Glide request on that view, so a cell
        // shows the image for its new position.
        Glide.with(context).load(picUrl.get(position)).centerCrop()
                .placeholder(R.drawable.default_image).into(imageView);
        return convertView;
    }
}
