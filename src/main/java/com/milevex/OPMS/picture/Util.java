package com.milevex.OPMS.picture;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地相册: finds the phone's images by folder and loads small thumbnails of them.
 */
public class Util {

    /** Longest side, in pixels, of a thumbnail. */
    private static final int THUMB_SIDE = 200;

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    /** Thumbnails already made, by path, within an eighth of the app's memory. */
    private static final LruCache<String, Bitmap> THUMBS = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private Activity activity;
    private Handler handler = new Handler(Looper.getMainLooper());

    public Util(Activity activity) {
        this.activity = activity;
    }

    /**
     * The image folders, newest image first, each with the paths of its images. Returns null when
     * there are no images or they can't be read.
     */
    public List<FileTraversal> LocalImgFileList() {
        Map<String, FileTraversal> folders = new LinkedHashMap<String, FileTraversal>();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                File parent = new File(path).getParentFile();
                String key = parent == null ? "" : parent.getAbsolutePath();
                FileTraversal folder = folders.get(key);
                if (folder == null) {
                    folder = new FileTraversal();
                    folder.filename = parent == null ? "" : parent.getName();
                    folders.put(key, folder);
                }
                folder.filecontent.add(path);
            }
        } catch (SecurityException e) {
            // no permission to read the images
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return folders.isEmpty() ? null : new ArrayList<FileTraversal>(folders.values());
    }

    /**
     * Hands callBack a thumbnail of path with imageView, on the main thread: at once when it was
     * made before, otherwise once it is decoded off the main thread (null when the file can't be
     * read).
     */
    public void imgExcute(final ImageView imageView, final ImgCallBack callBack, final String path) {
        Bitmap cached = THUMBS.get(path);
        if (cached != null) {
            callBack.resultImgCall(imageView, cached);
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = thumbnail(path);
                if (bitmap != null) {
                    THUMBS.put(path, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.resultImgCall(imageView, bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= THUMB_SIDE && options.outHeight / (sample * 2) >= THUMB_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
