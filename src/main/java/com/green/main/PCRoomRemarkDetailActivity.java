/*
 * Shows one remark's text and its photos as a grid of square thumbnails, and opens a full-screen
 * swipeable gallery when one is tapped. process reads the remark and a comma-separated URL string
 * from the launching intent, then splits the URLs into result. It binds result to the inner
 * PCImageAdapter, sized by columnWidth. Each thumbnail's click calls showPhoto with its position,
 * and showPhoto builds the gallery from the same result list, so the indices line up. columnWidth
 * is computed in initPageView and must be set before process creates the adapter.
 */
package com.green.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.MyAdapter;
import com.green.utils.Utils;
import com.green.widget.MyGallery;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PCRoomRemarkDetailActivity extends BaseActivity {

	private TextView title;
	private RelativeLayout back;
	
	private TextView mRemark_et;
	private MyGridView mPictureurl;
	private String PicUrl;
	private List<String> result;
	private PCImageAdapter adapter;

	private int columnWidth;
	
	private String Remark;
	
	@Override
	protected void process(Bundle arg0) {
		if(getIntent() != null) {
			Remark = getIntent().getStringExtra("Remark");
			PicUrl = getIntent().getStringExtra("PicUrl");
		}
		mRemark_et.setText(Remark);
		
		// With no picture string the grid gets no adapter and stays empty. split drops trailing
		// empty pieces, so "a.jpg,b.jpg," gives two URLs. By contrast, "a.jpg,,b.jpg" keeps an
		// empty middle entry, which the adapter skips loading.
		if(PicUrl != null && !"".equals(PicUrl) && PicUrl.length()>0){
			result=Arrays.asList(PicUrl.split(","));
			adapter = new PCImageAdapter(PCRoomRemarkDetailActivity.this, result, columnWidth);
			mPictureurl.setAdapter(adapter);
		}
	}

	@Override
	protected void initPageViewListener() {
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initPageView() {
		mRemark_et = (TextView) findViewById(R.id.remark_et);
		mPictureurl = (MyGridView) findViewById(R.id.pictureurl);
		
		// Three columns share the screen width left after two outer spaces and two 14 dp gaps. For
		// example, a 1080 px screen with a 30 px space and 42 px gaps gives (1080 - 60 - 84) / 3 =
		// 312 px per image.
		columnWidth = (getResources().getDisplayMetrics().widthPixels - getResources()
				.getDimensionPixelOffset(R.dimen.space_size) * 2 - Utils.dip2px(this, 14) * 2) / 3;
		
		back = (RelativeLayout) findViewById(R.id.leftBtn);
		title=(TextView) findViewById(com.google.zxing.R.id.title);
		title.setText("详情");
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.remarkitemdetail);
	}
	
	/**
	 * Opens a full-screen dialog whose gallery starts at position, with a counter kept in step
	 * with the selected image. The layout's delete button is hidden here.
	 */
	private void showPhoto(int position) {
		final AlertDialog dlg = new AlertDialog.Builder(PCRoomRemarkDetailActivity.this,R.style.Dialog_FS).create();
		View view = View.inflate(PCRoomRemarkDetailActivity.this, R.layout.photourlshow, null);
		MyGallery gallery=(MyGallery) view.findViewById(R.id.gallery);
		MyAdapter adapter = new MyAdapter(PCRoomRemarkDetailActivity.this, result);
		gallery.setAdapter(adapter);
		gallery.setSelection(position);
		ImageView btnBack = (ImageView) view.findViewById(R.id.btn_back);
		final TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
		TextView btn_del = (TextView) view.findViewById(R.id.btn_del);
		btn_del.setVisibility(View.GONE);
		
		// The counter is one-based: position 0 of 3 images shows "1/3".
		tv_count.setText((position+1)+"/"+result.size());
		
		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				tv_count.setText((position+1)+"/"+result.size());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		// AlertDialog installs its own content when first shown, so setContentView must come after
		// show() or the custom view would be replaced.
		dlg.show();
		Display display = getWindowManager().getDefaultDisplay(); 
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		// The content is sized to the full display so the gallery covers the screen.
		dlg.setContentView(view,new ViewGroup.LayoutParams(
				screenWidth, screenHeight));
		btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}
	public class PCImageAdapter extends BaseAdapter {
		private List<String> list=new ArrayList<String>();
		private LayoutInflater inflater;
		private Context activity;
		private int columnWidth;

		public PCImageAdapter(  Context activity, List<String> list, int columnWidth) {	
			inflater = LayoutInflater.from(activity);
			this.activity = activity;
			this.list = list;
			this.columnWidth = columnWidth; 
		}

		@Override
		public int getCount() {
			return list.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.listitem_add_case_record,null);
				holder.addImg = (ImageView) convertView.findViewById(R.id.record_addImg);// 显示图片的ImageView
				// Thumbnails are square, columnWidth pixels on each side.
				android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(columnWidth, columnWidth);
				holder.addImg.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if(!"".equals(list.get(position)) && list.get(position).length()>0){
				Picasso.with(activity).load(list.get(position)+"").into(holder.addImg);
			}
			// The listener is set on every bind, not only at inflation, so a recycled view opens
			// the photo for its current position rather than the one it was created for.
			holder.addImg.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View arg0) {
					showPhoto(position);
				}
			});
			return convertView;
		}

		public class ViewHolder {
			public ImageView addImg;
		}

	}
}
