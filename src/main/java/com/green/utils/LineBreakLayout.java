/*
 * A ViewGroup that flows its children left to right and starts a new row when the next child would
 * pass the right padding edge. onMeasure and onLayout walk the children with the same wrapping
 * test and the same space gap between items and rows, so the rows laid out match the rows
 * measured. GONE children are skipped in both passes. setLables fills the view with styled
 * TextView tags.
 */
package com.green.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签流式布局: 子控件从左到右排列, 一行放不下就换行。
 */
public class LineBreakLayout extends ViewGroup {

    /** 标签之间的水平、垂直间距(dp) */
    private static final int SPACE_DP = 8;

    /**
     * The gap in pixels, converted once from SPACE_DP in the constructor.
     */
    private int space;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = ChangePxFromDp.dp2px(context, SPACE_DP);
    }

    /**
     * 显示一组文字标签。add 为 false 时先清掉原有标签, 为 true 时接在后面。
     */
    public void setLables(List<String> lables, boolean add) {
        if (!add) {
            removeAllViews();
        }
        // With a null list, nothing is added; when add is false, the old tags are still cleared.
        if (lables == null) {
            return;
        }
        int padH = ChangePxFromDp.dp2px(getContext(), 8);
        int padV = ChangePxFromDp.dp2px(getContext(), 4);
        for (String lable : lables) {
            TextView textView = new TextView(getContext());
            textView.setText(lable);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padH, padV, padH, padV);
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, so all children form one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child gets the full width spec, not the space left in the row. A child wider
            // than the row is still measured at full width and sits alone on its own row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first child of a row adds no leading gap. Example: with maxWidth 300, space 16
            // and children of width 120, 120 and 80, the row grows to 120, then 256, then would
            // reach 352 > 300, so the third child starts row two.
            int needed = lineWidth == 0 ? w : lineWidth + space + w;
            if (lineWidth > 0 && needed > maxWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + space;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last row never triggers a wrap inside the loop, so its width and height are added
        // here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the parent's width. AT_MOST uses the widest row plus padding, capped at
        // the parent's limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxRight is relative to this view because children are positioned in local coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > getPaddingLeft() test keeps a too-wide first child on the current row
            // instead of leaving an empty row above it.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // The gap is added after every child, which is why the wrap test compares x + w rather
            // than x + space + w.
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
