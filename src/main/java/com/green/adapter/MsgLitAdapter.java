/*
 * ListView adapter that shows news items with a rounded image, title and date. It reuses row views
 * through a holder stored as each view's tag. The list is held by reference, so changes the caller
 * makes to it show up once the list redraws.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.green.bean.ActivityMessageBean;
import com.green.widget.XCRoundRectImageView;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class MsgLitAdapter extends BaseAdapter {
	
    private LayoutInflater inflater;
    private ArrayList<ActivityMessageBean.Items> items;
    private Context context;
    /**
     * Shared by all getView calls and overwritten by each one, so it refers to the right row only
     * during the current call.
     */
    private ViewHolder holder;
    
    public MsgLitAdapter(Context context, ArrayList<ActivityMessageBean.Items> items){
    	inflater = LayoutInflater.from(context);
    	this.items = items;
    	this.context = context;
    }
	
    @Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new ViewHolder();
			convertView =inflater.inflate( R.layout.newslist_list_item, null);
			holder.image = (XCRoundRectImageView) convertView.findViewById(R.id.image);
			holder.news_name = (TextView) convertView.findViewById(R.id.news_name);
			holder.news_time = (TextView) convertView.findViewById(R.id.news_time);
			convertView.setTag(holder);
		}
		else{
			holder =(ViewHolder)convertView.getTag();
		}
		// An item without an image URL cancels any pending Glide load on the view and clears its
		// drawable. This way a reused row neither keeps the previous item's picture nor receives
		// it later.
		if(items.get(position).getImageUrl()!=null&&items.get(position).getImageUrl().length()>0) {
			Glide.with(context).load(items.get(position).getImageUrl()).asBitmap().into(holder.image);
		} else {
			Glide.clear(holder.image);
			holder.image.setImageDrawable(null);
		}
	      holder.news_name.setText(items.get(position).getTitle());
	      holder.news_time.setText(items.get(position).getDate());
		return convertView;
	}
	
	
	 class ViewHolder
	    {
	        XCRoundRectImageView image;
	        TextView news_name;
	        TextView news_time;
	    }

	 
}
