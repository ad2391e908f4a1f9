/*
 * Shows a grid of photo slots in which each entry either holds a local image file or is an empty
 * "add" slot, and reports taps through onInnerItemClickListener: empty slots call onAddClick,
 * filled ones call onItemClick. Row views are built once per position and kept in viewMap, not
 * recycled from convertView, so each position keeps its own view until setData swaps the list.
 * Image files are loaded through Glide, center-cropped into a 4:3 box sized from columnWidth.
 * notifyItemDataSetChanged patches a single visible row in place without rebinding the list.
 */
package com.milevex.OPMS.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.AddImageEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FeedBackAddImageAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<AddImageEntity> data;
	/**
	 * Maps each data position to the row view built for it; a position that is missing or mapped
	 * to null gets a fresh inflate in getView.
	 */
	private HashMap<Integer,View> viewMap;
	private Context context;
	/**
	 * Width in pixels of one slot; the image height is derived from it in getView.
	 */
	private int columnWidth;
	
	public FeedBackAddImageAdapter(Context context,List<AddImageEntity> data,int columnWidth){
		mInflater  = LayoutInflater.from(context);
		this.data = data;
		this.context = context;
		this.columnWidth = columnWidth;
		viewMap = new HashMap<Integer, View>();
	}
	public List<AddImageEntity> getData() {
		return data;
	}

	/**
	 * Replaces the list and drops every cached row, so old views cannot show entries from the
	 * previous list.
	 */
	public void setData(List<AddImageEntity> data) {
		this.data = data;
		viewMap = new HashMap<Integer, View>();
	}

	public int getCount() {
		
		return data.size();
	}

	public AddImageEntity getItem(int position) {
		
		return data.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}
	public void setOnInnerItemClickListener(onInnerItemClickListener listener) {
		this.mListener = listener;
	}
	private onInnerItemClickListener mListener;
	/**
	 * Callback pair chosen by whether the tapped entry's img_path is empty; mListener may stay
	 * null, and then taps do nothing.
	 */
	public interface onInnerItemClickListener {
		public void onItemClick(int position);

		public void onAddClick(int position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;//holder用于缓存记录的类
		View rowView;	//每个位置缓存的条目布局
		
		// convertView is ignored; reuse is keyed by position only, so the same position always
		// gets back the same view and ViewHolder.
		if(!viewMap.containsKey(position) || viewMap.get(position) == null){
			rowView = mInflater.inflate(R.layout.feed_back_add_case_record,null);//用LayoutInflater动态加载自定义条目布局文件
			holder = new ViewHolder();
			holder.addImg = (ImageView) rowView.findViewById(R.id.record_addImg);
			// Integer division happens before the multiply, so the height is rounded down to a
			// multiple of 3: a width of 100 gives 100/4=25, 25*3=75, and a width of 102 also gives
			// 75.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth,columnWidth/4*3);
			holder.addImg.setLayoutParams(params);
			rowView.setTag(holder);	//view绑定ViewHolder
			viewMap.put(position, rowView);
		}else{
			rowView = viewMap.get(position);
			holder = (ViewHolder) rowView.getTag();
		}
		// Captured once per bind so the click listener below decides between add and view from the
		// path seen at bind time.
		final String imgPath = data.get(position).img_path;
		if(!TextUtils.isEmpty(imgPath)){
			// The slot's background is cleared under the loaded image.
			holder.addImg.setBackgroundColor(Color.TRANSPARENT);
			Glide.with(context)
			.load(new File(data.get(position).img_path))
			.placeholder(R.mipmap.default_error)
			.error(R.mipmap.default_error)
			.centerCrop()
			.crossFade()
			.into(holder.addImg);
			Log.e("aaa", "1");
		}else{
			// An empty or null path shows the add placeholder stretched with FIT_XY to fill the
			// fixed-size slot.
			holder.addImg.setImageResource(R.drawable.add_img2);;
			holder.addImg.setScaleType(ScaleType.FIT_XY);
			Log.e("aaa", "2");
		}
		
		
		// The two checks are mutually exclusive on imgPath, so each tap fires exactly one callback
		// when a listener is set.
		holder.addImg.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if(mListener!=null&&TextUtils.isEmpty(imgPath)){
					mListener.onAddClick(position);
				}
				if(null != mListener&&!TextUtils.isEmpty(imgPath)){
					mListener.onItemClick(position);
				}
				
			}
		});
		return rowView;
	}
	static class ViewHolder {
		ImageView addImg;

	}
	
	/**
	 * 更新图片
	 * @param lv_result
	 * @param index
	 * @param imgPath
	 */
	@SuppressWarnings("deprecation")
	public void notifyItemDataSetChanged(ListView lv_result,int index,String imgPath){
		// index counts the ListView's currently attached children, not positions in data, so it
		// must refer to a row that is on screen.
		View view = lv_result.getChildAt(index);
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.addImg.setBackgroundDrawable(Drawable.createFromPath(imgPath));
	}
}
