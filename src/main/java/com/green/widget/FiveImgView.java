/*
 * Reuses ThreeImgView unchanged, except that maxImgSize is raised to 5 after the parent
 * constructor has run.
 */
package com.green.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 ThreeImgView 相同, 一行放五张图片, 只显示前五个地址。
 */
public class FiveImgView extends ThreeImgView {

    public FiveImgView(Context context) {
        this(context, null);
    }

    public FiveImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxImgSize = 5;
    }
}
