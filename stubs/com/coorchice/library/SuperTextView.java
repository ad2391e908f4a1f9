// Stand-in for CoorChice's SuperTextView (com.coorchice.library): a TextView whose solid fill colour is drawn as a
// rounded background (setSolid), with a 1dp outline once a stroke colour is set; usable in layouts like any TextView.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
    }

    public SuperTextView setSolid(int color) {
        background.setColor(color);
        setBackground(background);
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
        setBackground(background);
        return this;
    }
}
