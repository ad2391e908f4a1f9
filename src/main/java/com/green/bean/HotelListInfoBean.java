package com.green.bean;

/**
 * The hotel list reply; it has the same shape as the key search reply.
 */
public class HotelListInfoBean extends KeySearchBean {
}
