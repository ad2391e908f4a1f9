/*
 * Shows network images full-screen in a pager, one PhotoView per URL from the "netImg" extra,
 * starting at the "position" extra, with a current-over-total counter. The delete button is hidden
 * when "IsSubmit" is true. A delete removes the same index from both the view list and picUrl.
 * Leaving through the back button, system back or deleting the last image returns the remaining
 * URLs as "returnData" with RESULT_OK.
 */
package com.green.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.view.PhotoView;
import com.milevex.QPMS.view.ViewPagerFixed;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 网络图片的大图显示，可删除图片
 */
public class DailyNetImgActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private TextView btn_del;
	private TextView tv_count;
	private ViewPagerFixed pager;
	private MyPageAdapter adapter;
	private ArrayList<View> listViews = null;
	private VolleyRequestNethelper request;
	/**
	 * Starts as the index from the intent, then holds the 1-based page number set by
	 * onPageScrolled; DelPhoto decrements it back into an index.
	 */
	private int location = 0;
	private ArrayList<String> picUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qpms_activity_show_netimg);
		btn_back = (Button) findViewById(R.id.btn_back);			//返回
		btn_back.setOnClickListener(this);
		btn_del = (TextView) findViewById(R.id.btn_del);			//删除图片
		btn_del.setOnClickListener(this);
		tv_count = (TextView) findViewById(R.id.tv_count);			//总数和当前张数
		pager = (ViewPagerFixed) findViewById(R.id.view_pager);
		pager.setOnPageChangeListener(pageChangeListener);
		if (getIntent().getBooleanExtra("IsSubmit", false)) {
			btn_del.setVisibility(View.GONE);
		} else {
			btn_del.setVisibility(View.VISIBLE);
		}

		location = getIntent().getIntExtra("position", 0);
		pager.setCurrentItem(location);
		picUrl=getIntent().getStringArrayListExtra("netImg");

		if(picUrl!=null){
			// Before any scroll the counter shows location as given, so a start position of 0 with
			// 4 images reads "0/4".
			tv_count.setText(location+"/"+picUrl.size());
			for (int i = 0; i < picUrl.size(); i++) {
				initListViews(picUrl.get(i));
			}
		}
		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);
		pager.setCurrentItem(location);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		listViews.clear();
	}

	/**
	 * Builds the view list lazily and adds one PhotoView per URL; ImageLoader fills each view
	 * asynchronously.
	 */
	private void initListViews(String path) {
		if (listViews == null) {
			listViews = new ArrayList<View>();
		}
		PhotoView img = new PhotoView(this);	//构造PhotoView对象
		img.setBackgroundColor(0x00000000);
		ImageLoader.getInstance().displayImage(path, img);
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		listViews.add(img);
	}
	/**
	 * 删除图片
	 */
	private void DelPhoto() {
		// With one image left, both lists are emptied and the empty URL list is returned at once.
		if (listViews.size() == 1) {
			picUrl.clear();
			listViews.clear();
			ruturnData();
		}else {
			// The pre-decrement turns the 1-based page into an index: on page 3 of 5, location
			// becomes 2, the third view and URL are removed, and the counter reads "2/4".
			listViews.remove(--location);
			picUrl.remove(location);
			// The adapter caches its size, so setListViews must follow a removal before getCount
			// changes.
			adapter.setListViews(listViews);
			tv_count.setText(location+"/"+picUrl.size());
			adapter.notifyDataSetChanged();
			pager.setAdapter(adapter);
			pager.setCurrentItem(location);
		}
	}
	/**
	 * Pager adapter over prebuilt views; getCount returns the size cached when the list is set,
	 * and positions are taken modulo that size.
	 */
	class MyPageAdapter extends PagerAdapter {
		private int size;
		private ArrayList<View> listViews;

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
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPagerFixed) container).removeView(listViews.get(position % size));
		}
		public void finishUpdate(View container) {}
		public Object instantiateItem(ViewGroup container, int position) {
			try {
				((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
			} catch (Exception e) {
			}
			return listViews.get(position % size);
		}
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		/**
		 * POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so removed
		 * views disappear.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:		//返回
			ruturnData();
			break;
		case R.id.btn_del:		//删除
			DelPhoto();
			break;
		}
	}
	@Override
	public void onBackPressed() {
		ruturnData();
		super.onBackPressed();
	}
	/**
	 * 返回相应数据
	 */
	private void ruturnData() {
		Intent data = new Intent();
		data.putExtra("returnData", picUrl);
		setResult(RESULT_OK, data);
		finish();
	}
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {}
		// Updates the page number and counter on every scroll callback, not only when a page is
		// selected.
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			location=position+1;
			tv_count.setText((location)+"/"+picUrl.size());
		}
		public void onPageScrollStateChanged(int state) {}
	};
}
