/*
 * Two static strings start as "0" and last for the lifetime of the process. The setters store
 * whatever they receive, including null or values outside the three types, without checking.
 */
package com.green.common;

/**
 * 签到详情页当前的筛选类型（"0"、"1"、"2"），已签到和未签到两个列表各一个，页面间共用。
 */
public class SignInfoConstans {

    private static String signedType = "0";
    private static String unSignedType = "0";

    public static String getSignedType() {
        return signedType;
    }

    public static void setSignedType(String type) {
        signedType = type;
    }

    public static String getUnSignedType() {
        return unSignedType;
    }

    public static void setUnSignedType(String type) {
        unSignedType = type;
    }
}
