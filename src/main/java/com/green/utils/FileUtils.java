/*
 * Manages files under a download folder on external storage. downLoadFile streams an HTTP response
 * into a temporary file, renames it into place, and reports the final path through a static
 * listener that callers set beforehand with setmOnFileDownoadListener. fileIsExists checks for a
 * finished download, deleteDir removes files recursively, and getFileUri builds the Uri handed to
 * a camera. The listener is one shared field, so whoever set it last receives each later
 * successful download.
 */
package com.green.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件的下载、删除与 Uri。
 */
public class FileUtils {

    /** 下载文件保存的目录, 以分隔符结尾 */
    public static final String DIR_NAME = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "secretary" + File.separator + "download" + File.separator;

    /**
     * Holds a single listener: setting a new one replaces the old one, and setting null turns
     * callbacks off.
     */
    private static OnFileDownoadListener mOnFileDownoadListener;

    /**
     * 下载完成时回调保存后的完整路径(在下载线程里回调)。下载失败不回调。
     */
    public interface OnFileDownoadListener {
        void onFileDownoad(String filePath);
    }

    public static void setmOnFileDownoadListener(OnFileDownoadListener listener) {
        mOnFileDownoadListener = listener;
    }

    /**
     * 删除文件或整个文件夹(包括文件夹本身), 不存在时什么也不做。
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // Children are removed first because File.delete fails on a non-empty directory. listFiles
        // can return null on an I/O error, in which case the directory itself may stay.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteDir(file);
                }
            }
        }
        dir.delete();
    }

    public static boolean fileIsExists(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Gives false for a directory, so a folder with the same name never counts as a downloaded
        // file.
        return file.exists() && file.isFile();
    }

    /**
     * 相机写入照片用的 Uri: 7.0 及以上用 FileProvider(content://), 以下直接用 file://。
     */
    public static Uri getFileUri(File file, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider". It must match a FileProvider
            // registered by the app, otherwise getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 在调用线程里同步下载 url, 保存为 DIR_NAME + fileName + url 的扩展名(例如 ".xlsx"),
     * 完成后回调 OnFileDownoadListener。先写临时文件, 完整下载后才改名, 所以 fileIsExists
     * 不会把下载到一半的文件当作已缓存。
     */
    public static void downLoadFile(String url, String fileName) {
        File dir = new File(DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: url ".../report.xls?v=2" with fileName "r1" is written first to "r1.xls.tmp"
        // and then renamed to DIR_NAME + "r1.xls".
        File target = new File(dir, fileName + getExtension(url));
        File temp = new File(dir, fileName + getExtension(url) + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // A non-200 response returns before the temp file is created, and no callback is made.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            // The older copy is removed first because renameTo onto an existing file can fail,
            // depending on the file system.
            if (target.exists()) {
                target.delete();
            }
            // If the rename fails, the .tmp file stays and no callback is made.
            if (temp.renameTo(target) && mOnFileDownoadListener != null) {
                mOnFileDownoadListener.onFileDownoad(target.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A network or write error deletes the partial temp file.
            temp.delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * url 路径最后一段的扩展名(带点), 例如 ".../report.xls?v=2" 得到 ".xls"; 没有扩展名时为 ""。
     */
    private static String getExtension(String url) {
        // The query is cut off before the last path segment is taken, so dots in query values are
        // ignored. For example, "a/b.c/file" gives "" because only "file" is searched for a dot.
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }
}
