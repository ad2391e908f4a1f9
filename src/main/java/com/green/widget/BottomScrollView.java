/*
 * Extends ScrollView to report over-scroll events to one registered listener. Each onOverScrolled
 * call with a positive vertical offset passes clampedY along, which is true when the scroll has
 * reached its bottom limit.
 */
package com.green.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BottomScrollView extends ScrollView {

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Requiring scrollY above zero drops over-scrolls at the top edge, where scrollY is 0, so
        // a true clampedY here means the bottom.
        if (scrollY>0) {
            if (onScrollToBottom != null)
                onScrollToBottom.onScrollBottomListener(clampedY);
        }
    }

    private OnScrollToBottomListener onScrollToBottom;

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        onScrollToBottom = listener;
    }

    public interface OnScrollToBottomListener {
        public void onScrollBottomListener(boolean isBottom);
    }

}
