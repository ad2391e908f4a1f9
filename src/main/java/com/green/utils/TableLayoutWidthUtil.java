/*
 * Resizes each TabLayout tab to the natural width of its title text, with a fixed margin on each
 * side. The work runs through post, so the tab views exist when it executes. It treats the
 * TabLayout's first child as the tab strip and rewrites each tab's LinearLayout params.
 */
package com.green.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * TabLayout 的标签宽度。
 */
public class TableLayoutWidthUtil {

    /**
     * 每个标签和它的标题一样宽(指示线也随之), 左右各留 margin 像素的外边距。
     * 在布局完成后执行, 所以可以在 onCreate 里调用。
     */
    public static void setTabWidth(final TabLayout tabLayout, final int margin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // A TabLayout with no children yet has no strip, so nothing is resized.
                if (tabLayout.getChildCount() == 0) {
                    return;
                }
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    // Padding is cleared so the tab's width comes from the text alone.
                    tabView.setPadding(0, 0, 0, 0);
                    int width = 0;
                    for (int j = 0; j < ((ViewGroup) tabView).getChildCount(); j++) {
                        View child = ((ViewGroup) tabView).getChildAt(j);
                        if (child instanceof TextView) {
                            // measure(0, 0) passes UNSPECIFIED for both sides, which gives the
                            // text's unconstrained width. If a tab holds several TextViews the
                            // last one wins, and a tab with none gets width 0.
                            child.measure(0, 0);
                            width = child.getMeasuredWidth();
                        }
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    // Weight 0 stops the strip from stretching tabs to share the row, so the fixed
                    // width applies. For example, a 120px title with margin 16 takes 152px.
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }
}
