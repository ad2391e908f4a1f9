/*
 * Shows one image per string in the given list, loaded through Glide into row views that are
 * reused via a Holder stored as the view tag.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {
    private List<String> mThumbIds = new ArrayList<String>();
    private Context context;

    public MyAdapter(Context context, List<String> mThumbIds) {
        this.context = context;
        // Replaces the empty default list with the caller's list by reference; a null argument
        // makes getCount throw.
        this.mThumbIds = mThumbIds;
    }

    @Override
    public int getCount() {
        return mThumbIds.size();
    }

    @Override
    public Object getItem(int position) {
        return mThumbIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.galleryitemlayout, parent, false);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.galleryitem);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The null test comes second but still works. For a null entry, "".equals(null) is false,
        // so the first test passes and the null test sends the entry to the else branch.
        if (!"".equals(mThumbIds.get(position)) && mThumbIds.get(position) != null) {


            // dontAnimate shows the loaded image without Glide's default fade-in.
            Glide.with(context).load(mThumbIds.get(position)).dontAnimate().into(holder.imageView);
        } else {
            // A null model still goes through Glide, so any earlier request on a reused view is
            // replaced instead of finishing into it.
            Glide.with(context).load((String) null).into(holder.imageView);
        }

        return convertView;
    }

    class Holder {
        ImageView imageView;
    }
}
