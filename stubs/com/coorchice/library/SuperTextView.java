// Stand-in for CoorChice's SuperTextView (com.coorchice.library): a TextView whose solid fill colour is drawn as a
// rounded background (setSolid), with a 1dp outline once a stroke colour is set; usable in layouts like any TextView.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private int solid = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
    }

    public SuperTextView setSolid(int color) {
        solid = color;
        background.setColor(color);
        setBackground(background);
        return this;
    }

    public int getSolid() {
        return solid;
    }

    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
        setBackground(background);
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}
