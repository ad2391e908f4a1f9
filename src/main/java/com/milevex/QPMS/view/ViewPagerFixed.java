package com.milevex.QPMS.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager for zoomable photos, the same as the operations one.
 */
public class ViewPagerFixed extends com.milevex.OPMS.view.ViewPagerFixed {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
