// Stand-in for AndroidUtilCode's RegexUtils (com.blankj.utilcode.util): the URL check the code uses.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern URL = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+");

    private RegexUtils() {
    }

    public static boolean isURL(CharSequence input) {
        return input != null && input.length() > 0 && URL.matcher(input).matches();
    }
}
