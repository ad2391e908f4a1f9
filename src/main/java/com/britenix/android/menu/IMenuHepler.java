package com.britenix.android.menu;

import android.view.Menu;
import android.view.MenuItem;

/**
 * 菜单帮助接口，BaseActivity在准备菜单和选中菜单项时调用
 */
public interface IMenuHepler {

	/**
	 * 初始化菜单项
	 */
	public void initMenu(Menu menu);

	/**
	 * 菜单项点击响应
	 */
	public void initMenuListener(MenuItem item);
}
