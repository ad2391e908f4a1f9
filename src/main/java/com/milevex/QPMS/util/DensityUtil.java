package com.milevex.QPMS.util;

/**
 * dp 与 px 换算, shared with the operations screens.
 */
public class DensityUtil extends com.milevex.OPMS.util.DensityUtil {
}
