/*
 * A ScrollView that reports every scroll position change, together with the previous position, to
 * the listener set through setScrollViewListener. The nested listener interface receives the view
 * itself so that one listener can serve several views.
 */
package com.green.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// 开放式滚动视图，提供滚动视图的滚动事件监听
public class ObservableScrollViewPlus extends ScrollView {
    /**
     * 滚动监听事件
     */
    private ScrollViewListener mScrollViewListener = null;

    public ObservableScrollViewPlus(Context context) {
        super(context);
    }

    public ObservableScrollViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call keeps ScrollView's own scroll handling. The listener is only notified
        // when one has been set.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(
                ObservableScrollViewPlus scrollView,
                int x, int y, int oldx, int oldy);
    }
}
