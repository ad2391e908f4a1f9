/*
 * Processes photos: reads the EXIF orientation and rotates the bitmap upright, stamps text lines
 * and the app icon onto a copy, then saves it as JPEG either to the shared Pictures folder or to
 * app storage. The drawing methods leave their input untouched. Each one draws on a mutable copy
 * from copyMutable and returns that copy, so callers chain them by passing each result into the
 * next call. Both save paths go through one synchronized method that numbers files with a shared
 * counter.
 */
package com.green.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import com.jalriro.secretary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 现场照片的处理: 纠正拍摄方向、加水印(文字、图标)、保存。
 */
public class ImageUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1. That field runs from 1 for Sunday to 7 for
     * Saturday, so Wednesday (4) maps to index 3.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /** 同一毫秒内保存多张时区分文件名 */
    private static int saveCount = 0;

    /**
     * 在图片右下角画一行文字, 返回新图片。size、paddingRight、paddingBottom 的单位是 dp,
     * paddingBottom 是文字基线到底边的距离, 多次调用用不同的 paddingBottom 可以叠成多行。
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int size, int color,
                                               int paddingRight, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(ChangePxFromDp.dp2px(context, size));
        // 阴影让浅色背景上的白字也能看清
        paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
        Rect bounds = new Rect();
        // A null text is drawn as an empty string instead of throwing from getTextBounds.
        String content = text == null ? "" : text;
        paint.getTextBounds(content, 0, content.length(), bounds);
        Bitmap result = copyMutable(bitmap);
        Canvas canvas = new Canvas(result);
        // Right-aligns the text. Example: a 1080-px-wide photo with 300 px of text and 30 px of
        // right padding starts the text at x = 1080 - 300 - 30 = 750.
        float x = result.getWidth() - bounds.width() - ChangePxFromDp.dp2px(context, paddingRight);
        // y is the text baseline, so descenders such as those of "g" or "y" hang below it into the
        // bottom padding.
        float y = result.getHeight() - ChangePxFromDp.dp2px(context, paddingBottom);
        canvas.drawText(content, x, y, paint);
        return result;
    }

    /**
     * 在图片左上角画应用图标, 图标宽度为图片宽度的 1/6, 返回新图片。
     */
    public static Bitmap drawIconToBitmap(Context context, Bitmap bitmap) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo1);
        Bitmap result = copyMutable(bitmap);
        // If the icon cannot be decoded, the unmarked copy is still returned, so callers always
        // get a new bitmap.
        if (icon == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        int width = Math.max(1, result.getWidth() / 6);
        // Height keeps the icon's aspect ratio, and Math.max(1, ...) keeps sizes above zero and
        // avoids dividing by a zero icon width. Example: a 200x100 icon on a 1200-px-wide photo
        // gets width 200, height 100 and margin 25.
        int height = Math.max(1, icon.getHeight() * width / Math.max(1, icon.getWidth()));
        int margin = width / 8;
        canvas.drawBitmap(icon, null, new Rect(margin, margin, margin + width, margin + height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * 照片 EXIF 里记录的旋转角度: 0、90、180 或 270, 读不到时为 0。
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Any orientation value not listed below, including the mirrored ones, falls through
            // to the default and gives 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 把图片顺时针旋转 degree 度, 0 度时原样返回。
     */
    public static Bitmap toTurn(Bitmap bitmap, int degree) {
        // degree % 360 == 0 also covers 360 and -360. A negative degree rotates counter-clockwise.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A 90 or 270 degree turn returns a new bitmap with width and height swapped. The filter
        // flag smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存到系统相册目录(Pictures/secretary)并通知媒体库, 返回文件路径; 保存失败返回 null。
     */
    public static String saveImageToGallery(Activity activity, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "secretary");
        File file = save(dir, bitmap);
        if (file == null) {
            return null;
        }
        // The media scanner broadcast makes the new file show up in gallery apps.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * 保存到应用自己的图片目录(不进相册), 返回文件路径; 保存失败返回 null。
     */
    public static String saveImage(Activity activity, Bitmap bitmap) {
        // getExternalFilesDir returns null when external storage is unavailable, so a Pictures
        // folder under internal files is used instead.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = save(dir, bitmap);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 当天是星期几, 例如 "星期三"。
     */
    public static String getCurSun() {
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 当前时间, 格式 "yyyy-MM-dd HH:mm"。
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static Bitmap copyMutable(Bitmap bitmap) {
        // getConfig can return null for some bitmap formats. In that case ARGB_8888 is used so
        // copy() gets a valid config.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    /**
     * Synchronized, so the saveCount increment and the file name it produces cannot collide across
     * threads. Two saves in the same millisecond get consecutive suffixes such as _7 and _8,
     * because the counter never resets while the process runs.
     */
    private static synchronized File save(File dir, Bitmap bitmap) {
        // If the directory is missing and cannot be created, the save returns null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        saveCount++;
        File file = new File(dir, System.currentTimeMillis() + "_" + saveCount + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
