/*
 * Runs the normal pager intercept logic, but turns an IllegalArgumentException from it into "do
 * not intercept", so the gesture carries on to the page's child view.
 */
package com.green.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 查看大图的 ViewPager。图片缩放时多指触摸会让 ViewPager 的拦截判断抛出
 * IllegalArgumentException(pointerIndex out of range), 这里吞掉该异常, 当作不拦截。
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Only this exception type is caught; any other still propagates.
            return false;
        }
    }
}
