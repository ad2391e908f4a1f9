/*
 * Shares one static list of hotel area strings process-wide; getHotelAreas returns null until
 * setHotelAreas runs.
 */
package com.green.bean;

import java.util.List;

public class HotelAreaListBean {

    private static List<String> hotelAreas;

    public static List<String> getHotelAreas() {
        return hotelAreas;
    }

    public static void setHotelAreas(List<String> hotelAreas) {
        HotelAreaListBean.hotelAreas = hotelAreas;
    }
}
