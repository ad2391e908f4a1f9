/*
 * Full-screen pager for previewing the images held in Bimp.tempSelectBitmap, with optional
 * deletion. onCreate reads several extras: the title, the iscar mode that sets the counter
 * maximum, and whether to show delete. It builds one PhotoView per selected item, gives the list
 * to MyPageAdapter and opens at the "ID" extra. pageChangeListener records the current page in
 * location. DelListener uses location to remove the same index from both Bimp.tempSelectBitmap and
 * listViews, so page i keeps matching item i. The activity registers itself in
 * PublicWay.activityList.
 */
package com.milevex.OPMS.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.ImageItem;
import com.milevex.OPMS.util.PublicWay;
import com.milevex.OPMS.view.PhotoView;
import com.milevex.OPMS.view.ViewPagerFixed;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览缩放
 * 
 */
public class GalleryActivity extends Activity{
	
		private TextView positionTextView;  
		private int id;
		RelativeLayout photo_relativeLayout;
		private Intent intent;
		// 返回已选择图片数
		private Button send_bt;
		// 顶部返回按钮
		private RelativeLayout back_bt;
		// 删除图按钮
		private RelativeLayout del_bt;
		private ViewPagerFixed pager;
		private MyPageAdapter adapter;
		private Context mContext;
		private TextView photoname;
		public List<Bitmap> bmp = new ArrayList<Bitmap>();
		public List<String> drr = new ArrayList<String>();
		public ArrayList<String> del= new ArrayList<String>();
		private String tpname;
		private String iscar;
		private String num;
		@Override  

		public void onCreate(Bundle savedInstanceState) {  

			super.onCreate(savedInstanceState);  
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.plugin_camera_gallery);
			PublicWay.activityList.add(this);
			mContext=this;
			back_bt = (RelativeLayout) findViewById(R.id.gallery_back);
			send_bt = (Button) findViewById(R.id.send_button);
			del_bt = (RelativeLayout) findViewById(R.id.gallery_del);
			photoname=(TextView) findViewById(R.id.photoname);
			if(getIntent() != null){
				tpname = getIntent().getStringExtra("tpname");
				if(!"".equals(tpname) && tpname != null)
					photoname.setText(tpname);
				iscar = getIntent().getStringExtra("iscar");
				// The "delete" extra defaults to true; when it is false the delete button is
				// hidden and the counter button reads "查看".
				showDelete=getIntent().getBooleanExtra("delete", true);
				if(!showDelete)
					del_bt.setVisibility(View.GONE);
			}
			// num is the maximum shown in the counter: "5" when iscar is null or empty, "10" for
			// any other value, and "2" for "2". For "2" the value is first set to "10" and then
			// overwritten.
			if("".equals(iscar) || iscar == null){
				num = "5";
			}else{
				num = "10";
			}
			if("2".equals(iscar)){
				num = "2";
			}
			back_bt.setOnClickListener(new BackListener());
			send_bt.setOnClickListener(new GallerySendListener());
			del_bt.setOnClickListener(new DelListener());
			intent=getIntent();
			intent.getExtras(); 
			isShowOkBt();
			
			
			pager = (ViewPagerFixed) findViewById(R.id.gallery01);  
			pager.setOnPageChangeListener(pageChangeListener);  
			// Pages are built in the same order as Bimp.tempSelectBitmap, so a page index is also
			// an index into that list.
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {  
				initListViews(Bimp.tempSelectBitmap.get(i)); 
			}
			adapter = new MyPageAdapter(listViews);  
			pager.setAdapter(adapter);  
			pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
			// With no "ID" extra the pager opens on the first image.
			id = intent.getIntExtra("ID", 0);  
			pager.setCurrentItem(id);  

		}  

		@Override
		protected void onDestroy() {
			super.onDestroy();
			if (listViews != null)
				listViews.clear();
		}

		private class DelListener implements View.OnClickListener{  
			public void onClick(View arg0) {
				// Deleting the only remaining image clears the selection, resets Bimp.max to 0 and
				// closes the screen rather than leaving a pager with no pages.
				if (listViews.size() == 1) {
					Bimp.tempSelectBitmap.clear();
					Bimp.max = 0;
					send_bt.setText("完成("+Bimp.tempSelectBitmap.size()+"/"+num+")");
					finish();
				} else {
					// The item is removed at the same index from both lists. setListViews
					// refreshes the adapter's cached size, and because getItemPosition returns
					// POSITION_NONE, notifyDataSetChanged rebuilds every page.
					Bimp.tempSelectBitmap.remove(location);
					Bimp.max--;
					pager.removeAllViews();
					listViews.remove(location);
					adapter.setListViews(listViews);
					send_bt.setText("完成("+Bimp.tempSelectBitmap.size()+"/"+num+")");
					adapter.notifyDataSetChanged();
				}
			}
		}
	

		private class BackListener implements View.OnClickListener{  
			public void onClick(View v) {  
				finish();  
			}
		}

		private class GallerySendListener implements View.OnClickListener{  
			public void onClick(View v) {  
				// Only in iscar "2" mode is a result returned: RESULT_OK with the launching intent
				// carrying an extra "2". Other modes just finish.
				if("2".equals(iscar)){
					getIntent().putExtra("2", "2");
					setResult(Activity.RESULT_OK, getIntent());
				}
				finish();

			}
		}
		/**
		 * Index of the page last reported by onPageSelected, starting at 0; DelListener deletes at
		 * this index.
		 */
		private int location = 0;

		private ArrayList<View> listViews = null; 


		private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {  

			public void onPageSelected(int position) {  
					location = position;
			}  

		
			public void onPageScrolled(int arg0, float arg1, int arg2) {}  

			public void onPageScrollStateChanged(int arg0) {  
				
			}	
		};  
		
		private boolean showDelete=true;
		
		private void initListViews(ImageItem bm) {  
			if (listViews == null)  
				listViews = new ArrayList<View>();  
			PhotoView img = new PhotoView(this);  
			img.setBackgroundColor(Color.BLACK);  
			img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));  
			listViews.add(img);
			if(bm.getUrl() != null)
				Picasso.with(this).load(bm.getUrl()).resize(720, 1080).centerInside().into(img);
			else
				Picasso.with(this).load("file://" + bm.getImagePath()).resize(720, 1080).centerInside().into(img);
		}  

		/**
		 * With 3 selected and iscar null, the button reads "完成(3/5)". With nothing selected it is
		 * made unclickable and greyed out.
		 */
		public void isShowOkBt() { 
			if (Bimp.tempSelectBitmap.size() > 0) {
				if(showDelete)
					send_bt.setText("完成" + "(" + Bimp.tempSelectBitmap.size()+"/"+num + ")");
				else
					send_bt.setText("查看");
				send_bt.setPressed(true);
				send_bt.setClickable(true);
				send_bt.setTextColor(Color.WHITE);
			} else {
				send_bt.setPressed(false);
				send_bt.setClickable(false);
				send_bt.setTextColor(Color.parseColor("#E1E0DE"));
			}
		}

		class MyPageAdapter extends PagerAdapter {

			private ArrayList<View> listViews;

			/**
			 * The count is cached, so the list must be passed back through setListViews after any
			 * change for getCount to follow it.
			 */
			private int size;
			public MyPageAdapter(ArrayList<View> listViews) {
				this.listViews = listViews;
				size = listViews == null ? 0 : listViews.size();
			}

			public void setListViews(ArrayList<View> listViews) {
				this.listViews = listViews;
				size = listViews == null ? 0 : listViews.size();
			}

			public int getCount() {
				return size;
			}

			/**
			 * Returning POSITION_NONE marks every page as changed, so notifyDataSetChanged
			 * recreates all pages instead of keeping stale ones.
			 */
			public int getItemPosition(Object object) {
				return PagerAdapter.POSITION_NONE; 
			}	
			
			public void destroyItem(View container, int position, Object arg2) {
				((ViewPagerFixed) container).removeView(listViews.get(position % size));

			}
			
			public void finishUpdate(View arg0) {}

			/**
			 * The view is inserted at index 0 of the container. Any exception from addView is
			 * swallowed, and the view is still returned as the page key.
			 */
			public Object instantiateItem(View container, int position) {
				try {  
					((ViewPagerFixed) container).addView(listViews.get(position % size), 0);  
				} catch (Exception e) {  
				}
				return listViews.get(position % size);
			}	
			
			@Override
			public boolean isViewFromObject(View view, Object object) {
				// A page's key object is its view, so identity comparison is enough.
				return view == object;
			}
		}

	}
