/*
 * Lists check items from a remark-and-image response. Each row shows the item's description and
 * score, plus an arrow that appears only when the item has a remark or a picture URL. Rows come
 * from the remarklistitem layout, which is inflated once and then reused through a Holder stored
 * in the view tag.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.bean.PCRemarkAndImgBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class RemarkAdapter extends BaseAdapter {
    private Context context;
    private List<PCRemarkAndImgBean.ImgAndRemark> mRemarks= new ArrayList<>();
    public RemarkAdapter(Context context,List<PCRemarkAndImgBean.ImgAndRemark> mRemarks) {
        this.context = context;
        this.mRemarks=mRemarks;


    }

    @Override
    public int getCount() {
        return mRemarks.size();
    }

    @Override
    public Object getItem(final int position) {
        return mRemarks.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        Holder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.remarklistitem, parent, false);
            holder.arrow = (ImageView) view.findViewById(R.id.arrow);
            holder.checkname = (TextView) view.findViewById(R.id.checkname);
            holder.checkscore = (TextView) view.findViewById(R.id.checkscore);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The arrow is hidden only when both fields equal the empty string; a null remark or URL
        // does not equal "", so it shows the arrow. Visibility is set in both branches because a
        // recycled row keeps whatever value it had last.
        if ("".equals(mRemarks.get(position).getRemark()) && "".equals(mRemarks.get(position).getPicUrl())){
            holder.arrow.setVisibility(View.GONE);
        }else{
            holder.arrow.setVisibility(View.VISIBLE);
        }
        holder.checkname.setText(mRemarks.get(position).getCkeckIndexDescription());
        holder.checkscore.setText(mRemarks.get(position).getScore());
        return view;
    }
    class Holder {
        ImageView arrow;
        TextView checkname;
        TextView checkscore;
    }
}
