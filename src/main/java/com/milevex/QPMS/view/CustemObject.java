package com.milevex.QPMS.view;

/**
 * A spinner row's text, the same as the operations one.
 */
public class CustemObject extends com.milevex.OPMS.view.CustemObject {
}
