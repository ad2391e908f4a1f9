/*
 * Subclass of the operations PopupView adding no behaviour; both constructors, plain and
 * XML-inflated, pass straight to the parent's.
 */
package com.milevex.QPMS.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 折线图取值提示, the same as the operations chart's.
 */
public class PopupView extends com.milevex.OPMS.view.PopupView {

    public PopupView(Context context) {
        super(context);
    }

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
