package com.green.bean;

/**
 * The nearby hotels with their guest scores, shaped like NearbHotelBean.
 */
public class NearbyHotelBean extends NearbHotelBean {
}
