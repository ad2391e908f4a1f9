package com.milevex.QPMS.view;

import android.content.Context;

/**
 * 下拉选择框, the same as the operations one.
 */
public class SpinerPopWindow extends com.milevex.OPMS.view.SpinerPopWindow {

    public SpinerPopWindow(Context context) {
        super(context);
    }
}
