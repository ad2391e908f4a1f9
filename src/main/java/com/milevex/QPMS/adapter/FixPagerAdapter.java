/*
 * Feeds a ViewPager from a fixed list of fragments with matching tab titles, and keeps every page
 * it has created alive by skipping fragment removal.
 */
package com.milevex.QPMS.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * description: ViewPager 适配器
 */
public class FixPagerAdapter extends FragmentStatePagerAdapter
{

	private List<Fragment> fragments;
	private String[] titles;

	public FixPagerAdapter(FragmentManager fm, String[] titles,
			List<Fragment> fragments)
	{
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public int getCount()
	{
		// A null fragment list counts as zero pages.
		return fragments != null ? fragments.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		Fragment fragment = null;
		try
		{
			// Any exception from the base class is printed, and the page is then returned as null.
			fragment = (Fragment) super.instantiateItem(container, position);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return fragment;
	}

	/**
	 * Leaving this empty skips the base class's removal and state saving, so off-screen fragments
	 * stay in the FragmentManager.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// 不销毁页面
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// titles needs at least as many entries as fragments, or a page past its end throws
		// ArrayIndexOutOfBoundsException.
		return titles[position];
	}
}
