package com.green.bean;

/**
 * The nearby hotels for the list view, shaped like NearbHotelBean.
 */
public class NearbyHotelTwoBean extends NearbHotelBean {
}
