/*
 * Feeds a ViewPager from the given fragment list, page i being fragment i. A null list gives zero
 * pages, and the list is held by reference, so later changes to it affect getItem and getCount.
 */
package com.green.main.dnd_room.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * DND房的两页: 挂牌中、已取消, 页面顺序即列表顺序。
 */
public class AdapterDNDPageView extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public AdapterDNDPageView(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
