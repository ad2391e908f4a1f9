/*
 * Returns false from both touch hooks, so the pager neither intercepts nor consumes any touch.
 * Pages change only through code such as setCurrentItem.
 */
package com.green.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页的 ViewPager: 不能左右滑动翻页, 只由底部标签切换(setCurrentItem)。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截, 触摸事件交给页面里的控件
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because the touch is not consumed, drags go back up to the parent views.
        return false;
    }
}
