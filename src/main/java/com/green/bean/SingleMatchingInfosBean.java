/*
 * Holds three process-wide static strings, shared by all callers and null until assigned.
 */
package com.green.bean;

public class SingleMatchingInfosBean {
	public static String ProjectId ;
	public static String MISHotelId ;
	public static String BrandCode ;
}
