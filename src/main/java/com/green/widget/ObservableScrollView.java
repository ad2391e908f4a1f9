/*
 * A ScrollView that forwards each scroll change to an optional listener. It also declines to claim
 * a drag gesture whose total sideways movement so far is larger than its vertical movement, so
 * horizontally swiping children still receive it. The four float fields carry gesture state from
 * one intercept call to the next, and ACTION_DOWN resets them.
 */
package com.green.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Description:可监听滚动的ScrollView，横向滑动时不拦截触摸事件，交给子控件处理
 */

public class ObservableScrollView extends ScrollView {
    /**
     * 滚动监听事件
     */
    private ScrollViewListener scrollViewListener = null;

    /**
     * 记录xy坐标
     */
    private float xDistance, yDistance, xLast, yLast;


    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts the totals from zero, so earlier gestures do not affect
                // this one.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                final float curX = ev.getX();
                final float curY = ev.getY();

                // Distances add up over all moves, so small jitter cannot flip the decision. For
                // example, moves of (10,2) and then (8,3) give x=18 and y=5, so the method returns
                // false.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                //横向滑动
                if (xDistance > yDistance) {
                    // Returning false leaves the event with the child. Vertical-dominant moves go
                    // on to ScrollView's own intercept logic below.
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
