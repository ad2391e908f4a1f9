package com.milevex.QPMS.util;

import java.util.ArrayList;

/**
 * 已选择的图片 of the quality screens (the operations screens keep theirs in
 * com.milevex.OPMS.util.Bimp, which also scales the bitmaps).
 */
public class Bimp {

    public static int max = 0;

    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
