package com.britenix.android.tabbar;

import android.view.View;
import android.widget.TextView;

/**
 * 底部导航栏的配置，由使用导航栏的页面提供
 */
public interface ITabBarHelper {

	/**
	 * 底部导航的各个tab控件，每个控件的tag为点击后打开的Activity类
	 */
	public View[] getTabViews();

	/**
	 * 购物车数量的背景图片资源，依次用于一位数、两位数……
	 */
	public int[] initShopCarNumBgs();

	/**
	 * 显示购物车数量的控件
	 */
	public TextView initShopCarNumView();
}
