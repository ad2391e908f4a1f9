/*
 * Checks the watermark camera screen. A photo from the camera or the album is stamped with text in
 * its bottom right corner and saved into a secretary folder under the public Pictures directory.
 * The result label reports the saved path after 已保存到相册: . The camera path sends a capture intent
 * whose output is a content URI from the app's FileProvider; the test writes a JPEG where the app
 * reads the capture, then replies RESULT_OK with no data. Native graphics mode makes bitmaps
 * really encode, decode and draw.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** 格美相机 — a photo stamped with the place and time, saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterCameraTest {

    /**
     * Writes an 800 by 600 JPEG of a single flat blue, with red channel 20, at quality 95, so
     * bright red pixels later can only come from the stamp.
     */
    private static void writePhoto(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap plain = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(20, 60, 120));
        try (FileOutputStream out = new FileOutputStream(file)) {
            plain.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cameraPhotoIsStampedAndSaved() throws Exception {
        Robo.forgetFileProviderRoots();
        Robo.login("10001", "王工", "H001", "工程师", "0");
        // With both permissions granted, the camera click starts the capture instead of asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WaterCameraActivity camera = Robolectric.buildActivity(WaterCameraActivity.class).setup().get();
        // The address label is filled in later, so the test waits until it begins with the
        // expected city before comparing the whole text.
        Robo.idleUntil(() -> text(camera, R.id.tv_address).startsWith("上海市"));
        assertEquals("上海市黄浦区人民大道200号", text(camera, R.id.tv_address));

        camera.findViewById(R.id.tv_camera).performClick();
        Intent shot = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        assertTrue(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.jalriro.secretary.fileprovider/"));
        // The capture reply carries no data, so the photo must already be in the app's external
        // Pictures folder as water.jpg when the result arrives.
        writePhoto(new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "water.jpg"));
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        Robo.idleUntil(() -> text(camera, R.id.tv_result).startsWith("已保存到相册: "));

        // The label text after the prefix is the saved file's path.
        File saved = new File(text(camera, R.id.tv_result).substring("已保存到相册: ".length()));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "secretary"), saved.getParentFile());
        Bitmap stamped = BitmapFactory.decodeFile(saved.getPath());
        // The 800 by 600 photo is saved at half size, 400 by 300.
        assertEquals(400, stamped.getWidth());
        assertEquals(300, stamped.getHeight());
        // The text sits in the bottom right corner; the top left keeps the photo's colour.
        int corner = 0;
        // Scans the bottom right block, x 200 to 399 and y 260 to 299, which is 8000 pixels. More
        // than 50 of them must have red above 200 for the stamp to count as drawn.
        for (int x = 200; x < 400; x++) {
            for (int y = 260; y < 300; y++) {
                if (Color.red(stamped.getPixel(x, y)) > 200) {
                    corner++;
                }
            }
        }
        assertTrue(corner > 50);
        // The background's red of 20, plus JPEG noise, stays under 60 at the top left.
        assertTrue(Color.red(stamped.getPixel(10, 10)) < 60);
    }

    @Test
    public void albumPhotoIsStampedAndCameraWaitsForPermission() throws Exception {
        Robo.login("10001");
        WaterCameraActivity camera = Robolectric.buildActivity(WaterCameraActivity.class).setup().get();
        camera.findViewById(R.id.tv_camera).performClick();
        // Without the permissions the camera does not open; they are asked for instead.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(camera).getNextStartedActivity().getAction());
        // The first permission requested must be CAMERA.
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);

        camera.findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(camera.getCacheDir(), "picked.jpg");
        writePhoto(photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The picker returns the chosen paths as a string list under select_result; here one path
        // is given.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        Robo.idleUntil(() -> text(camera, R.id.tv_result).startsWith("已保存到相册: "));
        assertTrue(new File(text(camera, R.id.tv_result).substring("已保存到相册: ".length())).length() > 0);
    }

    @Test
    public void cameraPhotoIsStampedWhenTheScreenWasRebuiltMeanwhile() throws Exception {
        Robo.forgetFileProviderRoots();
        Robo.login("10001", "王工", "H001", "工程师", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<WaterCameraActivity> screen = Robolectric.buildActivity(WaterCameraActivity.class).setup();
        WaterCameraActivity camera = screen.get();
        camera.findViewById(R.id.tv_camera).performClick();
        Intent shot = shadowOf(camera).getNextStartedActivity();
        // The photo is written before the rebuild, so the new instance must still find it when
        // only the result arrives.
        writePhoto(new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "water.jpg"));
        // The system may destroy and rebuild the screen while the camera app is in front (low memory, rotation).
        WaterCameraActivity rebuilt = screen.recreate().get();
        // The result goes to the rebuilt instance, which never started the capture itself.
        shadowOf(rebuilt).receiveResult(shot, Activity.RESULT_OK, null);
        Robo.idleUntil(() -> text(rebuilt, R.id.tv_result).startsWith("已保存到相册: "));
    }
}
