/*
 * Writes blank JPEG files of a chosen size into a temporary folder, loads them through ImageItem,
 * and checks the dimensions of the decoded bitmap. One test takes the getSizeBitmap path and the
 * other the loadBitmap path, and both read the result back through getBitmap.
 */
package com.milevex.OPMS.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Photos added to a photo grid are decoded no larger than 1000 px a side, so the upload (which
 * compresses each bitmap to JPEG) stays small.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BimpTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The file name is built from the size, so each call in one test makes a distinct file.
     * TemporaryFolder.newFile fails if that name already exists.
     */
    private String photo(int width, int height) throws Exception {
        File file = folder.newFile(width + "x" + height + ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    @Test
    public void largePhotoIsHalvedUntilItFits() throws Exception {
        ImageItem item = new ImageItem();
        // 4000x3000 halves to 2000x1500 and then to 1000x750. That is the first size with both
        // sides at most 1000.
        item.setImagePath(photo(4000, 3000));

        Bitmap bitmap = item.getSizeBitmap();

        assertEquals(1000, bitmap.getWidth());
        assertEquals(750, bitmap.getHeight());
        // getSizeBitmap also keeps the bitmap it returns, so getBitmap hands back the same object.
        assertEquals(bitmap, item.getBitmap());
    }

    @Test
    public void smallPhotoKeepsItsSize() throws Exception {
        ImageItem item = new ImageItem();
        item.setImagePath(photo(800, 600));
        // 800x600 is already within 1000 a side, so it is decoded without any halving.
        item.loadBitmap();

        assertEquals(800, item.getBitmap().getWidth());
        assertEquals(600, item.getBitmap().getHeight());
    }
}
