package com.britenix.android.tabbar;

/**
 * 底部导航栏配置的基类
 */
public abstract class AbsTabBarHelper implements ITabBarHelper {

	/** 购物车数量在SharedPreferences中的键 */
	public static final String SHOPCARTNUM = "shopCartNum";
}
