package com.green.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验。
 */
public class formatUtil {

    /** 手机号(1 开头 11 位)或固定电话(区号 3-4 位, 可带 "-", 号码 7-8 位, 可带分机号) */
    private static final Pattern PHONE = Pattern.compile("^(1\\d{10}|0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?)$");

    public static boolean isPhone(String phone) {
        if (phone == null) {
            return false;
        }
        return PHONE.matcher(phone.trim()).matches();
    }
}
