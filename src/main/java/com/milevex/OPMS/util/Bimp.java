package com.milevex.OPMS.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * 已选择的图片
 * The photo screens share tempSelectBitmap: each adds its server photos and the user's new ones
 * here, and clears it when it closes.
 */
public class Bimp {

    /**
     * Longest side, in pixels, that a decoded photo may keep.
     */
    public static final int MAX_SIDE = 1000;

    public static int max = 0;

    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    /**
     * 按尺寸压缩图片
     * Decodes the image at path, halving it until neither side is over MAX_SIDE, so a 4000x3000
     * photo comes back as 1000x750 and an 800x600 one keeps its size. Returns null when the file
     * can't be decoded.
     */
    public static Bitmap revitionImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int i = 0;
        while ((options.outWidth >> i) > MAX_SIDE || (options.outHeight >> i) > MAX_SIDE) {
            i++;
        }
        options.inSampleSize = 1 << i;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
