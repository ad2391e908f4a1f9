package com.green.utils;

import android.content.Context;

/**
 * dp 与 px 的换算。
 */
public class ChangePxFromDp {

    /**
     * 按屏幕密度把 dp 换算成像素, 四舍五入, 例如密度 3.0 时 12dp 为 36px。
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
