package com.milevex.QPMS.bean;

/**
 * A photo to send, the same as the OPMS one.
 */
public class PhotoImage extends com.milevex.OPMS.bean.PhotoImage {
}
