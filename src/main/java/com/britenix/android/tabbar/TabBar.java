/*
 * Marks as selected the tab whose tag is the current activity's class, and makes the other tabs
 * start their tag class when clicked. It also renders the cart count badge. Both tab methods read
 * the same View array given to the constructor and skip null entries.
 */
package com.britenix.android.tabbar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 底部导航栏：每个tab控件的tag是它对应的Activity类，点击打开该页面，当前页面的tab处于选中状态
 */
public class TabBar implements ITabBar {

	private Activity mActivity;

	private View[] mTabViews;

	public TabBar(Activity activity, View[] tabViews) {
		this.mActivity = activity;
		this.mTabViews = tabViews;
	}

	@Override
	public void onDrawBottomLightImage() {
		for (View tab : mTabViews) {
			if (tab != null) {
				// Comparison is by Class identity, so a subclass of the tagged activity does not
				// match.
				tab.setSelected(tab.getTag() == mActivity.getClass());
			}
		}
	}

	@Override
	public void OnClickListener() {
		for (View tab : mTabViews) {
			if (tab == null) {
				continue;
			}
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object target = v.getTag();
					// 当前页面的tab不响应
					if (target instanceof Class && target != mActivity.getClass()) {
						Intent intent = new Intent(mActivity, (Class<?>) target);
						// REORDER_TO_FRONT brings an already running instance of the target
						// forward instead of creating another.
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						mActivity.startActivity(intent);
					}
				}
			});
		}
	}

	@Override
	public void drawShopCarNum(int[] bgs, TextView numView, int num) {
		if (num <= 0) {
			numView.setVisibility(View.GONE);
			return;
		}
		String text = String.valueOf(num);
		if (bgs.length > 0) {
			// The background is picked by digit count: num 7 uses bgs[0] and num 42 uses bgs[1].
			// With two backgrounds, num 123 also uses bgs[1].
			numView.setBackgroundResource(bgs[Math.min(text.length(), bgs.length) - 1]);
		}
		numView.setText(text);
		numView.setVisibility(View.VISIBLE);
	}
}
