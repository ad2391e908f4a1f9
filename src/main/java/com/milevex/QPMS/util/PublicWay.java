package com.milevex.QPMS.util;

/**
 * 公共静态类, shared with the operations screens.
 */
public class PublicWay extends com.milevex.OPMS.util.PublicWay {
}
