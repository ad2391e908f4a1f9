/*
 * Draws a three-node progress bar for a feedback item. It draws a grey line with grey circles at
 * the left end, the centre and the right end, then one blue circle over the node that matches the
 * current state string. Both ends are inset by half the measured width of the text "待处理" at a 12dp
 * text size. The node positions come from the width recorded in onSizeChanged, and setState only
 * stores the string for the next draw.
 */
package com.milevex.OPMS.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.green.utils.ChangePxFromDp;

public class FeedBackStateView  extends View {

    //    1.定义一个Paint对象
    private Paint mPaint;
    //    2.定义状态文字
    private  String pending="待处理";
    private  String state="待处理";

    //    3.定义一个长宽变量
    private int width, height;
    public FeedBackStateView(Context context) {
        this(context, null);
    }

    //    4.定义Paint对象的初始化方法
    public FeedBackStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setState(String state){

        this.state=state;
    }


    //    5.定义重绘的核心方法
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This colour is replaced by the grey below before anything is drawn; only the text size
        // set here affects the measured bounds.
        mPaint.setColor(Color.parseColor("#cccccc"));
        int textSize = ChangePxFromDp.dp2px(getContext(), 12);
        mPaint.setTextSize(textSize);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(ChangePxFromDp.dp2px(getContext(), 2));


        Rect rect = new Rect();
        mPaint.getTextBounds(pending, 0, pending.length(), rect);
        float textWidth = rect.width();


        mPaint.setColor(Color.parseColor("#b5b5b5"));

        // This 5dp value is used as the y coordinate and the radius, so every
        // node touches the top edge.
        int radius = ChangePxFromDp.dp2px(getContext(), 5);
        // 底线与三个状态节点
        canvas.drawLine(textWidth / 2, radius, width - textWidth / 2, radius, mPaint);
        // Example: with a width of 300px and text bounds 72px wide, the nodes sit at x = 36, 150
        // and 264.
        canvas.drawCircle(textWidth / 2, radius, radius, mPaint);
        canvas.drawCircle(width / 2, radius, radius, mPaint);
        canvas.drawCircle(width - textWidth / 2, radius, radius, mPaint);
        mPaint.setColor(Color.parseColor("#67b6fb"));


        // Any other state, or a different spelling of one of these, leaves all three nodes grey.
        if (state.equals("待处理")) {
            canvas.drawCircle(textWidth / 2, radius, radius, mPaint);
        } else if (state.equals("处理中")) {
            canvas.drawCircle(width / 2, radius, radius, mPaint);
        } else if (state.equals("已处理") || state.equals("已完成") || state.equals("已评分")) {
            canvas.drawCircle(width - textWidth / 2, radius, radius, mPaint);
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        width = w;
        height = h;
    }
}
