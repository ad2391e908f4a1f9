/*
 * Writes two files into a fresh folder, zips that folder with ZipUtils.ZipFolder and reads the zip
 * back into a map from entry name to bytes. The check therefore covers the entry names, the entry
 * count and the contents together.
 */
package com.green.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The uploads zip the compressed photos in the temp folder: the zip holds each photo under its own
 * name with its bytes unchanged.
 */
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipHoldsEveryPhotoOfTheFolder() throws Exception {
        File folder = tmp.newFolder("tempfile");
        byte[] a = {1, 2, 3, 4, 5};
        // 10000 bytes is far more than the 1024-byte read buffer, so reading back takes several
        // rounds; i * 7 cast to byte wraps around, giving a pattern that exposes any shifted or
        // dropped chunk.
        byte[] b = new byte[10000];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (i * 7);
        }
        write(new File(folder, "a.jpg"), a);
        write(new File(folder, "b.jpg"), b);
        // The zip lies in the temp root, outside the zipped folder, so the count of 2 only sees
        // the two photos.
        File zip = new File(tmp.getRoot(), "feedback.zip");

        ZipUtils.ZipFolder(folder.getAbsolutePath(), zip.getAbsolutePath());

        Map<String, byte[]> entries = read(zip);
        assertEquals(2, entries.size());
        assertArrayEquals(a, entries.get("a.jpg"));
        assertArrayEquals(b, entries.get("b.jpg"));
    }

    private static void write(File file, byte[] data) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    private static Map<String, byte[]> read(File zip) throws Exception {
        // The map is keyed by entry name, so a repeated name would replace the earlier entry; a
        // size of 2 therefore also proves the names differ.
        Map<String, byte[]> entries = new TreeMap<>();
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        ZipEntry entry;
        while ((entry = in.getNextEntry()) != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at the end of the current entry rather than of the whole zip, so
            // each entry is copied on its own.
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            entries.put(entry.getName(), bytes.toByteArray());
        }
        in.close();
        return entries;
    }
}
