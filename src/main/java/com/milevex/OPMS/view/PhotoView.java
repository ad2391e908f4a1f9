package com.milevex.OPMS.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The gallery's zoomable picture: the PhotoView library's ImageView (pinch, double tap).
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
