/*
 * Grid that measures every row at full height and ignores drag gestures, so it can sit inside
 * another scrolling layout.
 */
package com.green.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class SourcePanel extends GridView {
    public SourcePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SourcePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SourcePanel(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_MOVE keeps drags from the children and from the grid's own scrolling,
        // while down and up still pass through for taps.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;//禁止滑动
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size within the 30 bits a MeasureSpec holds, and AT_MOST with
        // that bound lets the grid measure all of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);//高度调到最大
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
