/*
 * Pages through the fragments given at construction in list order, page i being fragments.get(i).
 * No titles are supplied, so a tab that asks for one gets null from the base class.
 */
package com.green.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 签到详情(已签到/未签到)等分页的适配器, 页面顺序即列表顺序。
 */
public class SignInFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentsList;

    public SignInFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentsList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList == null ? 0 : fragmentsList.size();
    }
}
