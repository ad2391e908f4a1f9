package com.milevex.QPMS.util;

/**
 * One photo of a quality photo grid; the same item as the operations one.
 */
public class ImageItem extends com.milevex.OPMS.util.ImageItem {
}
