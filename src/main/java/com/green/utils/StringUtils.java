package com.green.utils;

import java.util.regex.Pattern;

/**
 * 字符串判断与输入格式校验。
 */
public class StringUtils {

    /** 折扣: 0 到 1 之间, 最多两位小数, 例如 0.85、1、0 */
    private static final Pattern DISCOUNT = Pattern.compile("^(0(\\.\\d{1,2})?|1(\\.0{1,2})?)$");
    /** 定额: 大于 1 的整数, 不能以 0 开头 */
    private static final Pattern QUOTA = Pattern.compile("^([2-9]|[1-9]\\d+)$");

    /**
     * null 或长度为 0。只含空格的字符串不算空。
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、长度为 0 或只含空白字符。
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 用于显示: null 显示为空字符串, 其余原样返回。
     */
    public static String replaceEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 协议折扣格式: 0-1, 且最多保留 2 位小数。
     */
    public static boolean isCorrect(String str) {
        return str != null && DISCOUNT.matcher(str.trim()).matches();
    }

    /**
     * 定额格式: 大于 1 的整数。
     */
    public static boolean isQuotaCorrect(String str) {
        return str != null && QUOTA.matcher(str.trim()).matches();
    }
}
