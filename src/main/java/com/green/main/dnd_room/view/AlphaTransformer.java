/*
 * Scales and fades ViewPager pages by their offset from the centre. A centred page is full size
 * and opaque, while pages a full width or more away shrink to 0.7 scale and fade to 0.5 alpha.
 */
package com.green.main.dnd_room.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaTransformer implements ViewPager.PageTransformer{

    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {

        if (position < -1 || position > 1) { // [-Infinity,-1) or (1,+Infinity]
            // This page is way off-screen.

            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);

        } else if (position <= 1) { // [-1,1]

            // Modify the default slide transition to shrink the page as well

            float scaleFactor = Math.max(MIN_SCALE, 1- Math.abs(position));
            if (position < 0) {
                // Linear in the offset: position -0.5 gives 1 + (-0.5)(0.3) = 0.85, and both
                // branches equal 1 - |position| * 0.3, reaching 0.7 at ±1.
                float scaleXFactor = 1 + position * (1 - MIN_SCALE);
                view.setScaleX(scaleXFactor);
                view.setScaleY(scaleXFactor);
            } else {
                float scaleXFactor = 1 - position * (1 - MIN_SCALE);
                view.setScaleX(scaleXFactor);
                view.setScaleY(scaleXFactor);
            }

            // Maps scaleFactor from [0.7, 1] onto alpha [0.5, 1]. Because scaleFactor is clamped
            // at 0.7 once |position| passes 0.3, position 0.1 gives alpha 0.83 but position 0.5
            // already gives 0.5.
            view.setAlpha((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA) + MIN_ALPHA);
        }
    }
}
