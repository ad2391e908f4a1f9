// Stand-in for AndroidUtilCode's StringUtils (com.blankj.utilcode.util): the one check the code uses.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
