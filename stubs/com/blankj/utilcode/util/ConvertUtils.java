// Stand-in for AndroidUtilCode's ConvertUtils (com.blankj.utilcode.util): dp to pixels at the screen's density.
package com.blankj.utilcode.util;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
