package com.green.bean;

/**
 * The reply to the picture code request: result and message.
 */
public class PictureCodeBean extends CommBean {
}
