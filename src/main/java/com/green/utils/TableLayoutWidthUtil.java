package com.green.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout 的标签宽度。
 */
public class TableLayoutWidthUtil {

    /**
     * 每个标签左右各留 marginDp 的外边距, 标签(和它下面的指示线)随之变窄。
     * 在布局完成后执行, 所以可以在 onCreate 里调用。
     */
    public static void setTabWidth(final TabLayout tabLayout, final int marginDp) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildCount() == 0) {
                    return;
                }
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                int margin = ChangePxFromDp.dp2px(tabLayout.getContext(), marginDp);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }
}
