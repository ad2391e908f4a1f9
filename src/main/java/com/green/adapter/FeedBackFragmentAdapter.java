/*
 * Supplies feedback tab pages to a ViewPager: page i is fragments.get(i) and its tab title is
 * titles.get(i). The page count follows the fragment list only.
 */
package com.green.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 问题反馈的标签页: 页面与标题一一对应, 顺序相同。
 */
public class FeedBackFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FeedBackFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A shorter or null titles list leaves the extra tabs untitled instead of throwing. For
        // example, three fragments with two titles give a null title for page 2.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
