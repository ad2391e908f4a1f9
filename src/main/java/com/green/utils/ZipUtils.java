/*
 * Writes a zip archive from a folder or a single file. ZipFolder creates the target's parent
 * folders, opens the output stream and hands each top-level file to zipFiles. zipFiles recurses
 * through subfolders, builds slash-separated entry names and copies file bytes into the same
 * stream.
 */
package com.green.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把照片文件夹打成 zip 包供上传。
 */
public class ZipUtils {

    /**
     * 把 srcFilePath(文件夹或单个文件)压缩到 zipFilePath。文件夹里的文件以相对该文件夹的路径
     * 作为条目名, 例如 tempfile/a.jpg 在包里是 a.jpg; 已有的 zip 文件会被覆盖。
     */
    public static void ZipFolder(String srcFilePath, String zipFilePath) throws Exception {
        File src = new File(srcFilePath);
        File zipFile = new File(zipFilePath);
        File parent = zipFile.getParentFile();
        // If the folders cannot be created, the FileOutputStream below throws
        // FileNotFoundException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            // A path that is neither a folder nor an existing file still produces a valid archive
            // with no entries.
            if (src.isDirectory()) {
                File[] files = src.listFiles();
                if (files != null) {
                    for (File file : files) {
                        zipFiles(file, file.getName(), outZip);
                    }
                }
            } else if (src.exists()) {
                zipFiles(src, src.getName(), outZip);
            }
            // finish writes the archive's central directory. close in finally releases the file
            // even when an entry fails.
            outZip.finish();
        } finally {
            outZip.close();
        }
    }

    private static void zipFiles(File file, String entryName, ZipOutputStream outZip) throws IOException {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // 空文件夹也保留一个目录条目
            if (files == null || files.length == 0) {
                // A trailing "/" marks the entry as a directory in the zip format.
                outZip.putNextEntry(new ZipEntry(entryName + "/"));
                outZip.closeEntry();
                return;
            }
            for (File child : files) {
                // Entry names use "/" whatever the platform separator is; for example, folder sub
                // holding a.jpg becomes "sub/a.jpg".
                zipFiles(child, entryName + "/" + child.getName(), outZip);
            }
            return;
        }
        outZip.putNextEntry(new ZipEntry(entryName));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1. The input is closed in finally
            // before the entry is closed.
            while ((len = in.read(buffer)) != -1) {
                outZip.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        outZip.closeEntry();
    }
}
