package com.britenix.android.tabbar;

import android.widget.TextView;

/**
 * 底部导航栏
 */
public interface ITabBar {

	/**
	 * 点亮当前页面对应的tab
	 */
	public void onDrawBottomLightImage();

	/**
	 * 设置各个tab的点击监听
	 */
	public void OnClickListener();

	/**
	 * 显示购物车数量，数量为0时隐藏
	 */
	public void drawShopCarNum(int[] bgs, TextView numView, int num);
}
