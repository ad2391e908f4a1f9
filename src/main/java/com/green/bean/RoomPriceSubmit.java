/*
 * Public-field holder read and written directly; every field starts null (id at 0), and nothing
 * checks or fills them.
 */
package com.green.bean;

import java.util.List;

public class RoomPriceSubmit {
    public int id;
    public String content1;
    public String content2;
    public String content3;
    public String content4;
    public String content5;
    public List<String> content6;
    public String HotelCode;
    public String RoomTypeId;
    public String content7;
    public String content8;
    public String content9;

}
