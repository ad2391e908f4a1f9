package com.milevex.QPMS.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable picture, the same as the operations gallery's.
 */
public class PhotoView extends com.milevex.OPMS.view.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
