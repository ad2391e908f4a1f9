/*
 * One static flag, false until set. It lives only in memory, so a new process reads false until
 * the flag is set again.
 */
package com.green.common;

/**
 * 进程内共用的开关。
 */
public class StaticVariable {

    /** 当前用户是否有查看酒店销售数据的权限, 应用首页按职位设置 */
    private static boolean isShowHotelSales = false;

    public static boolean isIsShowHotelSales() {
        return isShowHotelSales;
    }

    public static void setIsShowHotelSales(boolean isShowHotelSales) {
        StaticVariable.isShowHotelSales = isShowHotelSales;
    }
}
