/*
 * Shows the image named by the "photoUrl" Intent extra, full screen in a portrait window with no
 * title. Picasso loads it into a zoomable PhotoView. That view is the single page MyPageAdapter
 * gives the ViewPagerFixed from listViews, and the back button finishes the activity.
 */
package com.milevex.OPMS.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.jalriro.secretary.R;
import com.milevex.OPMS.view.ViewPagerFixed;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ShowPhotoActivity extends Activity {

	private RelativeLayout leftBtn ;
	private ViewPagerFixed pager ;
	private ArrayList<View> listViews = new ArrayList<View>();
	private MyPageAdapter adapter;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.opms_activity_show_img);
		
		pager = (ViewPagerFixed)findViewById(R.id.view_pager);
		pager.setOnPageChangeListener(pageChangeListener);
		leftBtn = (RelativeLayout)findViewById(R.id.leftBtn);
		String photoUrl = getIntent().getStringExtra("photoUrl");

		PhotoView pv = new PhotoView(this);
		pv.setBackgroundColor(Color.TRANSPARENT);
		// Picasso loads asynchronously, so the view joins the pager empty and fills in once the
		// image arrives.
		Picasso.with(this).load(photoUrl).into(pv);
		pv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listViews.add(pv);
		
		pager.setCurrentItem(0);
		// The adapter keeps a reference to listViews but reads its size only here, so views must
		// be added before this line.
		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);
		
		leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		listViews.clear();
	}
	
	  /**
	   * Each pager position maps to a view through position % size; with one view, that is always
	   * index 0.
	   */
	  class MyPageAdapter extends PagerAdapter{

	        private ArrayList<View> listViews;

	        private int size;
	        public MyPageAdapter(ArrayList<View> listViews){
	            this.listViews = listViews;
	            size = listViews==null ? 0 : listViews.size();
	        }

	        public void setListViews(ArrayList<View> listViews){
	            this.listViews = listViews;
	            size = listViews==null ? 0 : listViews.size();
	        }

	        public int getCount(){
	            return size;
	        }

	        public void destroyItem(ViewGroup container, int position, Object object){
	        	((ViewPagerFixed) container).removeView(listViews.get(position % size));
	        }

	        public Object instantiateItem(ViewGroup container, int position){
	        	try {
	        		((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
				} catch (Exception e) {
				}
	            return listViews.get(position % size);
	        }

	        public void finishUpdate(View container){
	        }

	        public int getItemPosition(Object object){
	            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged().
	            return POSITION_NONE;
	        }

	        @Override
	        public boolean isViewFromObject(View view, Object object){
	            return view==object;
	        }
	    }
	  
	  /**
	   * Registered on the pager, but every callback is empty.
	   */
	  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
	    {

	        public void onPageSelected(int position){
	        }
	        @Override
	        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

	        }
	        @Override
	        public void onPageScrollStateChanged(int state){

	        }
	        
	    };
}
