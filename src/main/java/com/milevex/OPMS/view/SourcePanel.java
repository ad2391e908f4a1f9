/*
 * A GridView that never scrolls by dragging and asks for as much height as its items need, so all
 * of them are laid out.
 */
package com.milevex.OPMS.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class SourcePanel extends GridView {

    public SourcePanel(Context context) {
        super(context);
    }

    public SourcePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SourcePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //GridView是否可以滑动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Move events are consumed here and never reach the grid; down and up events still pass
        // through, so taps work.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true; //禁止GridView进行滚动事件
        }            
        return super.dispatchTouchEvent(ev);
    }
    
    // 以最大高度测量，显示全部条目
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
        // can hold.
        int expandSpec = View.MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);              
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
