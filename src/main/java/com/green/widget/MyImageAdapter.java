/*
 * ViewPager adapter that shows one zoomable PhotoView per image URL, loaded by Glide with a
 * placeholder image. Pages are built and added to the container in instantiateItem and removed in
 * destroyItem, and tapping any page finishes the hosting activity.
 */
package com.green.widget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.green.picture.PhotoView;
import com.jalriro.secretary.R;

import java.util.List;

/**
 *         Glide查看大图适用
 */
public class MyImageAdapter extends PagerAdapter {


	private List<String> imageUrls;
	private Activity activity;

	public MyImageAdapter(List<String> imageUrls, Activity activity) {
		super();
		this.imageUrls = imageUrls;
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String imageUrl = imageUrls.get(position);
		PhotoView photoView = new PhotoView(activity);

		Glide.with(activity).load(imageUrl)
				.placeholder(R.drawable.default_image).into(photoView);

		container.addView(photoView);
		photoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		return photoView;
	}

	@Override
	public int getCount() {
		// A null list gives an empty pager rather than an exception.
		return imageUrls != null ? imageUrls.size() : 0;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
		// changes to the list always show.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so a page matches only itself.
		return view == object;
	}
}
