/*
 * Public-field holder with no methods; Is1 to Is7 and the other booleans start false, while the
 * strings, including Price, start null until callers assign them.
 */
package com.green.bean;

public class RoomPriceSubmitNew {

    public String HotelCode;
    public String RoomTypeId;
    public String BeginDate;
    public String EndDate;
    public boolean Is1;
    public boolean Is2;
    public boolean Is3;
    public boolean Is4;
    public boolean Is5;
    public boolean Is6;
    public boolean Is7;

    public String Price;
    public boolean IsWeek;
    public boolean IsCx;
    public boolean Discount;
    public String CurrencyType;
    public boolean IsSupportInterface;
}
